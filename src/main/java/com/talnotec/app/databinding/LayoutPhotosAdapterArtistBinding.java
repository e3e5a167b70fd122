/*
 * Holds typed references to the four child views of layout_photos_adapter_artist under a
 * FrameLayout root. inflate always inflates detached, adds the root to the parent itself when
 * asked, then passes it to bind. bind looks up each child by ID in a fixed order and builds the
 * binding only when all four are found. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;
import com.talnotec.app.main.widget.ProgressTextView;

public final class LayoutPhotosAdapterArtistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView imageActionText;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final AppCompatTextView premiumLabelTextView;

  /**
   * Typed as the app's own ProgressTextView, so the view found under progress_circle must be of
   * that class.
   */
  @NonNull
  public final ProgressTextView progressCircle;

  private LayoutPhotosAdapterArtistBinding(@NonNull FrameLayout rootView,
      @NonNull TextView imageActionText, @NonNull SimpleDraweeView imageView,
      @NonNull AppCompatTextView premiumLabelTextView, @NonNull ProgressTextView progressCircle) {
    this.rootView = rootView;
    this.imageActionText = imageActionText;
    this.imageView = imageView;
    this.premiumLabelTextView = premiumLabelTextView;
    this.progressCircle = progressCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotosAdapterArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into LayoutParams at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotosAdapterArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never attaching lets the inflater build LayoutParams of the
    // parent's type.
    View root = inflater.inflate(R.layout.layout_photos_adapter_artist, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotosAdapterArtistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; for example, if image_view is missing, the break leaves id
    // at R.id.image_view and the message names it.
    missingId: {
      id = R.id.image_action_text;
      TextView imageActionText = ViewBindings.findChildViewById(rootView, id);
      if (imageActionText == null) {
        break missingId;
      }

      id = R.id.image_view;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.premium_label_text_view;
      AppCompatTextView premiumLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (premiumLabelTextView == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      // The generic result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException rather than breaking out.
      ProgressTextView progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutPhotosAdapterArtistBinding((FrameLayout) rootView, imageActionText,
          imageView, premiumLabelTextView, progressCircle);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
