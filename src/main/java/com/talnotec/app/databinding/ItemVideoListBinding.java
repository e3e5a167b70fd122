/*
 * Holds typed references to the views of the item_video_list layout, so callers reach each child
 * without repeating lookups. inflate builds the view tree from the layout resource, adds it to a
 * parent when asked, and hands the root to bind. bind looks up eleven children by ID under that
 * root and passes them, with the root, to the private constructor. If any child is absent, bind
 * throws a NullPointerException naming the first missing ID, so a returned binding always has
 * every field filled.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;

public final class ItemVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView deleteVideoList;

  @NonNull
  public final TextView freePremiumVideoButton;

  @NonNull
  public final SimpleDraweeView imageBlurLayer;

  @NonNull
  public final AppCompatTextView premiumLabelTextView;

  @NonNull
  public final TextView showHideVideoButton;

  @NonNull
  public final TextView videoItemPostToWallButton;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final LinearLayout videoListArtistButtonsLayout;

  @NonNull
  public final ImageView videoListPlayButton;

  @NonNull
  public final SimpleDraweeView youtubeThumbnailVideoList;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a view.
   */
  private ItemVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull TextView deleteVideoList,
      @NonNull TextView freePremiumVideoButton, @NonNull SimpleDraweeView imageBlurLayer,
      @NonNull AppCompatTextView premiumLabelTextView, @NonNull TextView showHideVideoButton,
      @NonNull TextView videoItemPostToWallButton, @NonNull FrameLayout videoLayout,
      @NonNull LinearLayout videoListArtistButtonsLayout, @NonNull ImageView videoListPlayButton,
      @NonNull SimpleDraweeView youtubeThumbnailVideoList) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.deleteVideoList = deleteVideoList;
    this.freePremiumVideoButton = freePremiumVideoButton;
    this.imageBlurLayer = imageBlurLayer;
    this.premiumLabelTextView = premiumLabelTextView;
    this.showHideVideoButton = showHideVideoButton;
    this.videoItemPostToWallButton = videoItemPostToWallButton;
    this.videoLayout = videoLayout;
    this.videoListArtistButtonsLayout = videoListArtistButtonsLayout;
    this.videoListPlayButton = videoListPlayButton;
    this.youtubeThumbnailVideoList = youtubeThumbnailVideoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build LayoutParams from, so the root's layout
    // attributes in the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached but still passes the parent, so LayoutParams match the parent's
    // type; adding the view by hand below keeps bind working on the layout root rather than on the
    // parent.
    View root = inflater.inflate(R.layout.item_video_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break out of this block leaves the
    // failing ID behind for the message below; for example, if content_container is found but
    // delete_video_list is not, id is R.id.delete_video_list at the break.
    missingId: {
      id = R.id.content_container;
      // findChildViewById searches the views below the root and returns null when the ID is not
      // there; lookups run in a fixed order and stop at the first miss.
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.delete_video_list;
      TextView deleteVideoList = ViewBindings.findChildViewById(rootView, id);
      if (deleteVideoList == null) {
        break missingId;
      }

      id = R.id.free_premium_video_button;
      TextView freePremiumVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (freePremiumVideoButton == null) {
        break missingId;
      }

      id = R.id.image_blur_layer;
      SimpleDraweeView imageBlurLayer = ViewBindings.findChildViewById(rootView, id);
      if (imageBlurLayer == null) {
        break missingId;
      }

      id = R.id.premium_label_text_view;
      AppCompatTextView premiumLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (premiumLabelTextView == null) {
        break missingId;
      }

      id = R.id.show_hide_video_button;
      TextView showHideVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (showHideVideoButton == null) {
        break missingId;
      }

      id = R.id.video_item_post_to_wall_button;
      TextView videoItemPostToWallButton = ViewBindings.findChildViewById(rootView, id);
      if (videoItemPostToWallButton == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_list_artist_buttons_layout;
      LinearLayout videoListArtistButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoListArtistButtonsLayout == null) {
        break missingId;
      }

      id = R.id.video_list_play_button;
      ImageView videoListPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoListPlayButton == null) {
        break missingId;
      }

      id = R.id.youtube_thumbnail_video_list;
      SimpleDraweeView youtubeThumbnailVideoList = ViewBindings.findChildViewById(rootView, id);
      if (youtubeThumbnailVideoList == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ItemVideoListBinding((RelativeLayout) rootView, contentContainer, deleteVideoList,
          freePremiumVideoButton, imageBlurLayer, premiumLabelTextView, showHideVideoButton,
          videoItemPostToWallButton, videoLayout, videoListArtistButtonsLayout, videoListPlayButton,
          youtubeThumbnailVideoList);
    }
    // Turns the numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
