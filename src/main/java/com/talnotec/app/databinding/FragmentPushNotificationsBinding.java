/*
 * Binds the push notifications layout: a RelativeLayout root holding an ImageView, four TextViews,
 * a nested RelativeLayout and an AppCompatButton. bind looks up the seven views by id, one after
 * another, stops at the first absent one and throws with its resource name. Only when all seven
 * resolve does it build the binding. The inflate overloads add only inflation and optional
 * attachment on top of bind.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentPushNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagePlaceHolderImageView;

  @NonNull
  public final TextView notificationsLaterTextView;

  @NonNull
  public final AppCompatButton okButtonImageView;

  @NonNull
  public final TextView text1TextView;

  @NonNull
  public final TextView text2TextView;

  @NonNull
  public final RelativeLayout textViewLayout;

  @NonNull
  public final TextView titleTextView;

  private FragmentPushNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imagePlaceHolderImageView,
      @NonNull TextView notificationsLaterTextView, @NonNull AppCompatButton okButtonImageView,
      @NonNull TextView text1TextView, @NonNull TextView text2TextView,
      @NonNull RelativeLayout textViewLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imagePlaceHolderImageView = imagePlaceHolderImageView;
    this.notificationsLaterTextView = notificationsLaterTextView;
    this.okButtonImageView = okButtonImageView;
    this.text1TextView = text1TextView;
    this.text2TextView = text2TextView;
    this.textViewLayout = textViewLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; attaching below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_push_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushNotificationsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The lookup order decides which view is named when several are missing: the earliest in this
    // list is reported.
    missingId: {
      id = R.id.image_place_holder_image_view;
      ImageView imagePlaceHolderImageView = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceHolderImageView == null) {
        break missingId;
      }

      id = R.id.notifications_later_text_view;
      TextView notificationsLaterTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLaterTextView == null) {
        break missingId;
      }

      id = R.id.ok_button_image_view;
      // The view at this id must be an AppCompatButton. findChildViewById's result is cast to the
      // declared type, so another widget class throws ClassCastException here.
      AppCompatButton okButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (okButtonImageView == null) {
        break missingId;
      }

      id = R.id.text_1_text_view;
      TextView text1TextView = ViewBindings.findChildViewById(rootView, id);
      if (text1TextView == null) {
        break missingId;
      }

      id = R.id.text_2_text_view;
      TextView text2TextView = ViewBindings.findChildViewById(rootView, id);
      if (text2TextView == null) {
        break missingId;
      }

      id = R.id.text_view_layout;
      // textViewLayout is a RelativeLayout found by id inside the root, separate from the root
      // RelativeLayout itself.
      RelativeLayout textViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (textViewLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All seven views were found; the root must be a RelativeLayout for this cast.
      return new FragmentPushNotificationsBinding((RelativeLayout) rootView,
          imagePlaceHolderImageView, notificationsLaterTextView, okButtonImageView, text1TextView,
          text2TextView, textViewLayout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
