/*
 * Wraps the navigation_drawer_fragment layout, a FrameLayout root containing one ListView, and
 * exposes that list through a final field. Both inflate overloads inflate the layout and pass the
 * root to bind, which looks up the list by id and either builds the binding or throws naming the
 * missing id. The root must itself be a FrameLayout because bind casts it.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class NavigationDrawerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView rightDrawerListHomeFeed;

  private NavigationDrawerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ListView rightDrawerListHomeFeed) {
    this.rootView = rootView;
    this.rightDrawerListHomeFeed = rightDrawerListHomeFeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false here; when attachToParent is true the view is added with
    // addView afterward, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.navigation_drawer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required child, so a null lookup breaks out with id still set to the
    // list's id, and that id is what the error message names.
    missingId: {
      id = R.id.right_drawer_list_home_feed;
      ListView rightDrawerListHomeFeed = ViewBindings.findChildViewById(rootView, R.id.right_drawer_list_home_feed);
      if (rightDrawerListHomeFeed == null) {
        break missingId;
      }

      return new NavigationDrawerFragmentBinding((FrameLayout) rootView, rightDrawerListHomeFeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
