/*
 * Binds the fan photos layout, whose root is itself the SwipeRefreshLayout holding an empty-list
 * TextView and the photo RecyclerView. bind finds the two child views by id and reuses the root as
 * the refresh container, so only those two can be reported missing.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentPhotosFanBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView noPhotosMessage;

  @NonNull
  public final RecyclerView photosRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentPhotosFanBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView noPhotosMessage, @NonNull RecyclerView photosRecycler,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.noPhotosMessage = noPhotosMessage;
    this.photosRecycler = photosRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotosFanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotosFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root can be cast in bind before it joins any parent.
    View root = inflater.inflate(R.layout.fragment_photos_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotosFanBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Whichever of the two lookups fails first leaves its id here for the message below.
    missingId: {
      id = R.id.no_photos_message;
      TextView noPhotosMessage = ViewBindings.findChildViewById(rootView, id);
      if (noPhotosMessage == null) {
        break missingId;
      }

      id = R.id.photos_recycler;
      RecyclerView photosRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photosRecycler == null) {
        break missingId;
      }

      // No lookup is done for the refresh container: the root fills that field, so getRoot() and
      // swipeRefreshLayout return the same object. A root that is not a SwipeRefreshLayout fails
      // this cast with ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentPhotosFanBinding((SwipeRefreshLayout) rootView, noPhotosMessage,
          photosRecycler, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without photos_recycler throws with that id's resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
