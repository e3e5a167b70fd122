/*
 * Gives typed access to a small music player layout: a play button, a seek bar, and duration and
 * title texts under a RelativeLayout root. inflate creates the layout and hands it to bind, which
 * looks up the four views in order. It then either returns the holder or throws, naming the first
 * id that is absent.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class MediaPlayerLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the fields below are all found under it.
   */
  private final RelativeLayout rootView;

  public final ImageView musicPlayerPlayButton;

  public final AppCompatSeekBar musicPlayerSeekBar;

  public final TextView musicPlayerSongDurationTextView;

  public final TextView musicPlayerSongTitleTextView;

  private MediaPlayerLayoutBinding(RelativeLayout rootView, ImageView musicPlayerPlayButton,
      AppCompatSeekBar musicPlayerSeekBar, TextView musicPlayerSongDurationTextView,
      TextView musicPlayerSongTitleTextView) {
    this.rootView = rootView;
    this.musicPlayerPlayButton = musicPlayerPlayButton;
    this.musicPlayerSeekBar = musicPlayerSeekBar;
    this.musicPlayerSongDurationTextView = musicPlayerSongDurationTextView;
    this.musicPlayerSongTitleTextView = musicPlayerSongTitleTextView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MediaPlayerLayoutBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static MediaPlayerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false even when asked to attach, then added by hand; a null
    // parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.media_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaPlayerLayoutBinding bind(View rootView) {
    int id;
    // A break from this labeled block skips the return and falls to the throw, with id naming the
    // lookup that came back null.
    missingId: {
      id = R.id.music_player_play_button;
      ImageView musicPlayerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerPlayButton == null) {
        break missingId;
      }

      id = R.id.music_player_seek_bar;
      // The view with this id must be an AppCompatSeekBar; a plain SeekBar would fail the cast.
      AppCompatSeekBar musicPlayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerSeekBar == null) {
        break missingId;
      }

      id = R.id.music_player_song_duration_text_view;
      TextView musicPlayerSongDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerSongDurationTextView == null) {
        break missingId;
      }

      id = R.id.music_player_song_title_text_view;
      TextView musicPlayerSongTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerSongTitleTextView == null) {
        break missingId;
      }

      // Returned only when all four views were found.
      return new MediaPlayerLayoutBinding((RelativeLayout) rootView, musicPlayerPlayButton,
          musicPlayerSeekBar, musicPlayerSongDurationTextView, musicPlayerSongTitleTextView);
    }
    // For example, without music_player_seek_bar the play button is found, the next lookup returns
    // null, and the message names the seek bar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
