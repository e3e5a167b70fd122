/*
 * Binds the player_controls layout: a RelativeLayout that holds two TextViews, an AppCompatButton
 * and a SeekBar. Inflation and direct binding both go through bind, which checks the four children
 * in a fixed order and stops at the first one missing. The resulting object only holds references;
 * it sets no text, progress or listeners, so whoever holds the binding drives those views.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentVideoDuration;

  @NonNull
  public final AppCompatButton playPauseVideoButton;

  @NonNull
  public final SeekBar songProgressBar;

  @NonNull
  public final TextView totalVideoDuration;

  private PlayerControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentVideoDuration, @NonNull AppCompatButton playPauseVideoButton,
      @NonNull SeekBar songProgressBar, @NonNull TextView totalVideoDuration) {
    this.rootView = rootView;
    this.currentVideoDuration = currentVideoDuration;
    this.playPauseVideoButton = playPauseVideoButton;
    this.songProgressBar = songProgressBar;
    this.totalVideoDuration = totalVideoDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only derives layout params from parent; actual
    // attachment happens through addView below when requested.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order: current_video_duration, play_pause_video_button,
    // songProgressBar, total_video_duration. id is reassigned before each one, so the error
    // reports only the first absent view. If both the button and the seek bar were missing, the
    // message would name play_pause_video_button and the seek bar would never be searched.
    missingId: {
      id = R.id.current_video_duration;
      TextView currentVideoDuration = ViewBindings.findChildViewById(rootView, R.id.current_video_duration);
      if (currentVideoDuration == null) {
        break missingId;
      }

      id = R.id.play_pause_video_button;
      AppCompatButton playPauseVideoButton = ViewBindings.findChildViewById(rootView, R.id.play_pause_video_button);
      if (playPauseVideoButton == null) {
        break missingId;
      }

      id = R.id.songProgressBar;
      SeekBar songProgressBar = ViewBindings.findChildViewById(rootView, R.id.songProgressBar);
      if (songProgressBar == null) {
        break missingId;
      }

      id = R.id.total_video_duration;
      TextView totalVideoDuration = ViewBindings.findChildViewById(rootView, R.id.total_video_duration);
      if (totalVideoDuration == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the bound root to be a
      // RelativeLayout.
      return new PlayerControlsBinding((RelativeLayout) rootView, currentVideoDuration,
          playPauseVideoButton, songProgressBar, totalVideoDuration);
    }
    // getResourceName gives the name in package:type/entry form, which is readable where the raw
    // integer is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
