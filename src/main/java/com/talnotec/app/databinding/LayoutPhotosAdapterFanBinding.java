/*
 * Holds typed references to the views of layout_photos_adapter_fan, where the FrameLayout root
 * also serves as contentLayout. inflate always inflates detached, adds the root to a parent when
 * asked, then calls bind. bind looks up the four other views by ID in a fixed order and throws a
 * NullPointerException naming the first missing one. Otherwise it builds the binding with the root
 * passed twice.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;

public final class LayoutPhotosAdapterFanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, not to a child found by lookup.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final AppCompatButton goPremiumButton;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final FrameLayout premiumContent;

  @NonNull
  public final AppCompatTextView premiumContentLabel;

  private LayoutPhotosAdapterFanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull AppCompatButton goPremiumButton,
      @NonNull SimpleDraweeView imageView, @NonNull FrameLayout premiumContent,
      @NonNull AppCompatTextView premiumContentLabel) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.goPremiumButton = goPremiumButton;
    this.imageView = imageView;
    this.premiumContent = premiumContent;
    this.premiumContentLabel = premiumContentLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotosAdapterFanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not resolved into LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotosAdapterFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached but with the parent, so LayoutParams match the parent's type.
    View root = inflater.inflate(R.layout.layout_photos_adapter_fan, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotosAdapterFanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the lookup in progress, so the code after this block can name the one
    // that failed.
    missingId: {
      // The root itself is used as contentLayout, with no lookup and no id assignment, so it can
      // never be the reported missing view; the cast throws ClassCastException if the root is not
      // a FrameLayout.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.go_premium_button;
      // Searches only below the root and returns null when the ID is absent, which sends control
      // to the throw below.
      AppCompatButton goPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.premium_content;
      FrameLayout premiumContent = ViewBindings.findChildViewById(rootView, id);
      if (premiumContent == null) {
        break missingId;
      }

      id = R.id.premium_content_label;
      AppCompatTextView premiumContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (premiumContentLabel == null) {
        break missingId;
      }

      // The root appears twice: once as the binding's root and once as contentLayout.
      return new LayoutPhotosAdapterFanBinding((FrameLayout) rootView, contentLayout,
          goPremiumButton, imageView, premiumContent, premiumContentLabel);
    }
    // For example, if premium_content is missing, id still holds R.id.premium_content and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
