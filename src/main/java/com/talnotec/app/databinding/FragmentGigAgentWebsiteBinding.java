/*
 * Wraps the gig agent website layout, a RelativeLayout root holding one WebView. bind looks that
 * WebView up by id and throws a NullPointerException naming the id when it is absent.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentGigAgentWebsiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView gigAgentWebView;

  private FragmentGigAgentWebsiteBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView gigAgentWebView) {
    this.rootView = rootView;
    this.gigAgentWebView = gigAgentWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGigAgentWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGigAgentWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the attach is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gig_agent_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGigAgentWebsiteBinding bind(@NonNull View rootView) {
    // The looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gig_agent_web_view;
      WebView gigAgentWebView = ViewBindings.findChildViewById(rootView, id);
      if (gigAgentWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a RelativeLayout.
      return new FragmentGigAgentWebsiteBinding((RelativeLayout) rootView, gigAgentWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
