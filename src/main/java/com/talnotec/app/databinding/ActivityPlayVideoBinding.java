/*
 * Wraps the activity_play_video layout, a RelativeLayout root holding a ProgressBar and a
 * VideoView, in a typed holder. Both inflate overloads end in bind, and bind can also be called on
 * a view inflated elsewhere. bind resolves each child once, so later code reads the public fields
 * instead of repeating findViewById. The binding keeps no other state.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class ActivityPlayVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar videoPlayerProgressBar;

  @NonNull
  public final VideoView videoPlayerView;

  private ActivityPlayVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar videoPlayerProgressBar, @NonNull VideoView videoPlayerView) {
    this.rootView = rootView;
    this.videoPlayerProgressBar = videoPlayerProgressBar;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout params for the root,
    // while attaching happens in the next step; if attachToParent is true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.activity_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failed id: if
    // the progress bar is found but video_player_view is not, the message names video_player_view.
    missingId: {
      id = R.id.video_player_progress_bar;
      ProgressBar videoPlayerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerProgressBar == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      VideoView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityPlayVideoBinding((RelativeLayout) rootView, videoPlayerProgressBar,
          videoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
