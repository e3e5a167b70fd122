/*
 * Builds a view binding for the live archives layout, whose root is a SwipeRefreshLayout wrapping
 * a RecyclerView and an empty-state message. inflate inflates the layout and delegates to bind.
 * bind checks each required child in turn inside a labeled block. A missing child exits the block
 * with id naming it, and the method throws NullPointerException with that resource name.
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

public final class FragmentLiveArchivesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView liveVideoRecyclerView;

  @NonNull
  public final TextView noLiveVideosMessage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentLiveArchivesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView liveVideoRecyclerView, @NonNull TextView noLiveVideosMessage,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.liveVideoRecyclerView = liveVideoRecyclerView;
    this.noLiveVideosMessage = noLiveVideosMessage;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveArchivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_archives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveArchivesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before the lookup lets the failure path report exactly which view was absent.
      id = R.id.live_video_recycler_view;
      RecyclerView liveVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_live_videos_message;
      TextView noLiveVideosMessage = ViewBindings.findChildViewById(rootView, id);
      if (noLiveVideosMessage == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so no lookup is needed and both fields refer to the
      // same object; a root of another type throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentLiveArchivesBinding((SwipeRefreshLayout) rootView, liveVideoRecyclerView,
          noLiveVideosMessage, swipeRefreshLayout);
    }
    // Reached only through break missingId, when id holds the last id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
