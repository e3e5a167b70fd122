/*
 * Binds the activity_youtube layout, a FrameLayout root holding a second FrameLayout and a
 * YouTubePlayerView. Callers get the binding from either inflate overload, both of which end in
 * bind, or by calling bind on an existing root. bind resolves the two children in a fixed order
 * and returns the binding only when both are present. Otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityYoutubeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout youtubeLoadedLayout;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityYoutubeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout youtubeLoadedLayout, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.youtubeLoadedLayout = youtubeLoadedLayout;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or the addView call below fails.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so if both children are missing, the message names youtube_loaded_layout
      // rather than youtube_player_view.
      id = R.id.youtube_loaded_layout;
      FrameLayout youtubeLoadedLayout = ViewBindings.findChildViewById(rootView, id);
      if (youtubeLoadedLayout == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast to FrameLayout fails with a ClassCastException if the layout's root type changes.
      return new ActivityYoutubeBinding((FrameLayout) rootView, youtubeLoadedLayout,
          youtubePlayerView);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
