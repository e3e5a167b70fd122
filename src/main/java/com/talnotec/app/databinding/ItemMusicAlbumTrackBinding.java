/*
 * Binds the item_music_album_track layout, giving typed access to a track's number, name and
 * premium icon views. The inflate overloads create the tree and delegate to bind, which looks the
 * three children up in order and throws, naming the first absent id. trackLayout is not a child
 * but the root RelativeLayout itself, so it and getRoot return one object.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class ItemMusicAlbumTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView premiumMusicIcon;

  @NonNull
  public final RelativeLayout trackLayout;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final TextView trackNumber;

  private ItemMusicAlbumTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView premiumMusicIcon, @NonNull RelativeLayout trackLayout,
      @NonNull TextView trackName, @NonNull TextView trackNumber) {
    this.rootView = rootView;
    this.premiumMusicIcon = premiumMusicIcon;
    this.trackLayout = trackLayout;
    this.trackName = trackName;
    this.trackNumber = trackNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicAlbumTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicAlbumTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater because with true it would return parent
    // instead of the layout root, and bind needs the root. The manual addView then requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_music_album_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicAlbumTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.premium_music_icon;
      AppCompatTextView premiumMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumMusicIcon == null) {
        break missingId;
      }

      // No id lookup and no null check here: the root is cast directly, so a non-RelativeLayout
      // root throws ClassCastException before track_name is searched.
      RelativeLayout trackLayout = (RelativeLayout) rootView;

      id = R.id.track_name;
      TextView trackName = ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.track_number;
      TextView trackNumber = ViewBindings.findChildViewById(rootView, id);
      if (trackNumber == null) {
        break missingId;
      }

      return new ItemMusicAlbumTrackBinding((RelativeLayout) rootView, premiumMusicIcon,
          trackLayout, trackName, trackNumber);
    }
    // Reached only through a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
