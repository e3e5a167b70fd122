/*
 * Binds the five required views of the artist photos layout under a LinearLayout root: two
 * AppCompatTextViews, a TextView, a RecyclerView and a SwipeRefreshLayout. Callers either inflate
 * the layout or pass an existing view to bind. bind resolves each id in the order listed and
 * throws on the first one not found, naming it in the message.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentPhotosArtistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView deletePhotoText;

  @NonNull
  public final TextView noPhotosMessage;

  @NonNull
  public final RecyclerView photosRecycler;

  @NonNull
  public final AppCompatTextView postToWallText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentPhotosArtistBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView deletePhotoText, @NonNull TextView noPhotosMessage,
      @NonNull RecyclerView photosRecycler, @NonNull AppCompatTextView postToWallText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.deletePhotoText = deletePhotoText;
    this.noPhotosMessage = noPhotosMessage;
    this.photosRecycler = photosRecycler;
    this.postToWallText = postToWallText;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotosArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotosArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used here only for layout params. Adding the root to it happens below when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_photos_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotosArtistBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Leaving this block early skips the constructor and reaches the throw, with id set to the
    // last id tried.
    missingId: {
      id = R.id.delete_photo_text;
      AppCompatTextView deletePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (deletePhotoText == null) {
        break missingId;
      }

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

      id = R.id.post_to_wall_text;
      AppCompatTextView postToWallText = ViewBindings.findChildViewById(rootView, id);
      if (postToWallText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Here the refresh container is a child found by id, not the root as in the fan layout, so
      // its absence is reported like any other view.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new FragmentPhotosArtistBinding((LinearLayout) rootView, deletePhotoText,
          noPhotosMessage, photosRecycler, postToWallText, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with its resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
