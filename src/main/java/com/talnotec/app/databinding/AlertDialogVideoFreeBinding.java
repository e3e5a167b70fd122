/*
 * Binds a CardView-rooted confirmation dialog layout to its cancel and confirm buttons and a
 * LinearLayout. It follows the same route as the other dialog bindings: inflate the root without
 * attaching, optionally add it to the parent, then resolve each child in bind before the private
 * constructor stores them.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class AlertDialogVideoFreeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton makeFreeCancel;

  @NonNull
  public final AppCompatButton makeFreeConfirm;

  @NonNull
  public final LinearLayout videoTitleLinearLayout;

  /**
   * Called only from bind, after all three lookups have succeeded.
   */
  private AlertDialogVideoFreeBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton makeFreeCancel, @NonNull AppCompatButton makeFreeConfirm,
      @NonNull LinearLayout videoTitleLinearLayout) {
    this.rootView = rootView;
    this.makeFreeCancel = makeFreeCancel;
    this.makeFreeConfirm = makeFreeConfirm;
    this.videoTitleLinearLayout = videoTitleLinearLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogVideoFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogVideoFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the card rather than the parent; the parent, when given,
    // only supplies layout params. attachToParent true with a null parent fails on the next line.
    View root = inflater.inflate(R.layout.alert_dialog_video_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogVideoFreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If make_free_confirm is absent, makeFreeCancel is found first, id moves to
    // make_free_confirm, the null check breaks here, and the exception reports that id.
    missingId: {
      id = R.id.make_free_cancel;
      AppCompatButton makeFreeCancel = ViewBindings.findChildViewById(rootView, id);
      if (makeFreeCancel == null) {
        break missingId;
      }

      id = R.id.make_free_confirm;
      AppCompatButton makeFreeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (makeFreeConfirm == null) {
        break missingId;
      }

      // This id is shared with other layouts, but the search is limited to this dialog's root.
      id = R.id.video_title_linear_layout;
      LinearLayout videoTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleLinearLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a CardView.
      return new AlertDialogVideoFreeBinding((CardView) rootView, makeFreeCancel, makeFreeConfirm,
          videoTitleLinearLayout);
    }
    // Every missing view raises the same exception type, NullPointerException, with the resource
    // name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
