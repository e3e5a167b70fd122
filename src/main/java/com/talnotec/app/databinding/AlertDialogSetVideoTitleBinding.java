/*
 * Binds the video-title dialog layout, rooted at a CardView, to two buttons, a LinearLayout and
 * the EditText that holds the title. Each inflate overload ends in bind, which resolves every
 * child by id before the private constructor runs. As a result, none of the public fields is ever
 * null.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class AlertDialogSetVideoTitleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final LinearLayout videoTitleLinearLayout;

  @NonNull
  public final EditText videoTitleText;

  /**
   * Reached only from bind, once all four views have been found.
   */
  private AlertDialogSetVideoTitleBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton doneButton,
      @NonNull LinearLayout videoTitleLinearLayout, @NonNull EditText videoTitleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.videoTitleLinearLayout = videoTitleLinearLayout;
    this.videoTitleText = videoTitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogSetVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogSetVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the card itself, which bind needs as its root; the parent
    // only contributes layout params. When attachToParent is true, parent must not be null,
    // because it is dereferenced on the next line.
    View root = inflater.inflate(R.layout.alert_dialog_set_video_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogSetVideoTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null one jumps past this block with id set to the
    // id that failed. For example, if done_button is absent, cancelButton is found, id moves to
    // done_button, and the message names that id.
    missingId: {
      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Other dialog layouts use this same id too, but the lookup searches only under this
      // rootView, so it matches this layout's own LinearLayout.
      id = R.id.video_title_linear_layout;
      LinearLayout videoTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleLinearLayout == null) {
        break missingId;
      }

      id = R.id.video_title_text;
      EditText videoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new AlertDialogSetVideoTitleBinding((CardView) rootView, cancelButton, doneButton,
          videoTitleLinearLayout, videoTitleText);
    }
    // The id left by the failed lookup is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
