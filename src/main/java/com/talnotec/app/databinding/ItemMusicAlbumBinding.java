/*
 * Binds the item_music_album layout, exposing its image, title, year and title container views as
 * typed, non-null fields. Callers either inflate a fresh tree through the inflate overloads or
 * hand an existing root to bind. Both routes end in bind, which checks four children in the order
 * album_image, album_title, album_title_layout, album_year and stops at the first missing one.
 * Only a complete set of views reaches the private constructor.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;

public final class ItemMusicAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView albumImage;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final RelativeLayout albumTitleLayout;

  @NonNull
  public final TextView albumYear;

  private ItemMusicAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView albumImage, @NonNull TextView albumTitle,
      @NonNull RelativeLayout albumTitleLayout, @NonNull TextView albumYear) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.albumTitle = albumTitle;
    this.albumTitleLayout = albumTitleLayout;
    this.albumYear = albumYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the parent is used for layout params, and the
    // addView branch does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_music_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so after a break id names exactly the view that was
    // missing; e.g. with album_title absent, id holds R.id.album_title and album_year is never
    // searched.
    missingId: {
      id = R.id.album_image;
      SimpleDraweeView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.album_title;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.album_title_layout;
      RelativeLayout albumTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleLayout == null) {
        break missingId;
      }

      id = R.id.album_year;
      TextView albumYear = ViewBindings.findChildViewById(rootView, id);
      if (albumYear == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root, unlike albumTitleLayout, which is a
      // looked-up child.
      return new ItemMusicAlbumBinding((RelativeLayout) rootView, albumImage, albumTitle,
          albumTitleLayout, albumYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
