/*
 * View binding for the videos list layout, whose root is a SwipeRefreshLayout holding a TextView
 * and a RecyclerView. The inflate overloads pass the fragment_videos_list root to bind. bind looks
 * up the two children by id, reuses the root for the swipeRefreshLayout field, and throws with the
 * resource name of the first child it cannot find.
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

public final class FragmentVideosListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView noVideosMessage;

  /**
   * Same object as rootView, since bind fills both fields from the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView youtubeVideoPlayerRecyclerView;

  private FragmentVideosListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView noVideosMessage, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView youtubeVideoPlayerRecyclerView) {
    this.rootView = rootView;
    this.noVideosMessage = noVideosMessage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.youtubeVideoPlayerRecyclerView = youtubeVideoPlayerRecyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here. Attaching happens below, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_videos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On a missing child, the break leaves id at that child's id. For example, id is
    // R.id.youtube_video_player_recycler_view when only the RecyclerView is absent.
    missingId: {
      id = R.id.no_videos_message;
      TextView noVideosMessage = ViewBindings.findChildViewById(rootView, id);
      if (noVideosMessage == null) {
        break missingId;
      }

      // The root itself is the swipe layout, so no lookup is needed and it can never be reported
      // missing. A root of another type throws ClassCastException here instead.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.youtube_video_player_recycler_view;
      RecyclerView youtubeVideoPlayerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeVideoPlayerRecyclerView == null) {
        break missingId;
      }

      return new FragmentVideosListBinding((SwipeRefreshLayout) rootView, noVideosMessage,
          swipeRefreshLayout, youtubeVideoPlayerRecyclerView);
    }
    // Reached only after a break, so id is one of the two ids looked up; its package:type/entry
    // name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
