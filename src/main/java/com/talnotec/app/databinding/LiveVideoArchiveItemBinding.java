/*
 * Wraps the live video archive item layout in a holder with one final field per required view, so
 * callers reach the thumbnail, title, premium label and buttons without repeated lookups. Both
 * inflate overloads end in bind, which looks up eleven ids one after another below the root. It
 * then either builds the holder or throws, naming the first id it could not find. The holder keeps
 * no state beyond these references.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;

public final class LiveVideoArchiveItemBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot.
   */
  private final RelativeLayout rootView;

  public final SimpleDraweeView blurImageLiveVideo;

  public final TextView deleteItemButton;

  public final TextView freePremiumVideoButton;

  public final FrameLayout liveVideoLayout;

  public final ImageView playButton;

  public final TextView postToWallButton;

  public final AppCompatTextView premiumLabelTextView;

  public final TextView showHideVideoButton;

  public final LinearLayout videoListArtistButtonsLayout;

  public final SimpleDraweeView videoThumbnail;

  public final TextView videoTitleText;

  /**
   * Private so instances come only from bind, after every view has been found non-null.
   */
  private LiveVideoArchiveItemBinding(RelativeLayout rootView,
      SimpleDraweeView blurImageLiveVideo, TextView deleteItemButton,
      TextView freePremiumVideoButton, FrameLayout liveVideoLayout, ImageView playButton,
      TextView postToWallButton, AppCompatTextView premiumLabelTextView,
      TextView showHideVideoButton, LinearLayout videoListArtistButtonsLayout,
      SimpleDraweeView videoThumbnail, TextView videoTitleText) {
    this.rootView = rootView;
    this.blurImageLiveVideo = blurImageLiveVideo;
    this.deleteItemButton = deleteItemButton;
    this.freePremiumVideoButton = freePremiumVideoButton;
    this.liveVideoLayout = liveVideoLayout;
    this.playButton = playButton;
    this.postToWallButton = postToWallButton;
    this.premiumLabelTextView = premiumLabelTextView;
    this.showHideVideoButton = showHideVideoButton;
    this.videoListArtistButtonsLayout = videoListArtistButtonsLayout;
    this.videoThumbnail = videoThumbnail;
    this.videoTitleText = videoTitleText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LiveVideoArchiveItemBinding inflate(LayoutInflater inflater) {
    // Detached inflation: with no parent, no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  public static LiveVideoArchiveItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without adding it; the
    // add happens below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_video_archive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiveVideoArchiveItemBinding bind(View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Each step sets id, searches the children of rootView but not rootView itself, and breaks out
    // on null; lookups stop at the first miss.
    missingId: {
      id = R.id.blur_image_live_video;
      SimpleDraweeView blurImageLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (blurImageLiveVideo == null) {
        break missingId;
      }

      // If blur_image_live_video is found but delete_item_button is not, id still holds
      // R.id.delete_item_button at the break, and the message reports that name.
      id = R.id.delete_item_button;
      TextView deleteItemButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteItemButton == null) {
        break missingId;
      }

      id = R.id.free_premium_video_button;
      TextView freePremiumVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (freePremiumVideoButton == null) {
        break missingId;
      }

      id = R.id.live_video_layout;
      FrameLayout liveVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoLayout == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.post_to_wall_button;
      TextView postToWallButton = ViewBindings.findChildViewById(rootView, id);
      if (postToWallButton == null) {
        break missingId;
      }

      id = R.id.premium_label_text_view;
      // The result is typed to the declared field; a view of an unrelated class with this id
      // throws ClassCastException instead of returning null.
      AppCompatTextView premiumLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (premiumLabelTextView == null) {
        break missingId;
      }

      id = R.id.show_hide_video_button;
      TextView showHideVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (showHideVideoButton == null) {
        break missingId;
      }

      id = R.id.video_list_artist_buttons_layout;
      LinearLayout videoListArtistButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoListArtistButtonsLayout == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      SimpleDraweeView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_title_text;
      TextView videoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root must be a RelativeLayout for the
      // cast.
      return new LiveVideoArchiveItemBinding((RelativeLayout) rootView, blurImageLiveVideo,
          deleteItemButton, freePremiumVideoButton, liveVideoLayout, playButton, postToWallButton,
          premiumLabelTextView, showHideVideoButton, videoListArtistButtonsLayout, videoThumbnail,
          videoTitleText);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
