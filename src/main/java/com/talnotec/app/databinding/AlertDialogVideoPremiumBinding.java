/*
 * Binds a CardView-rooted confirmation dialog layout to its cancel and confirm buttons and a
 * LinearLayout. Views reach the fields only through bind, which finds each child by id before
 * calling the private constructor. So a returned binding always has all three views.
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

public final class AlertDialogVideoPremiumBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton makePremiumCancel;

  @NonNull
  public final AppCompatButton makePremiumConfirm;

  @NonNull
  public final LinearLayout videoTitleLinearLayout;

  /**
   * Private so that only bind, after its lookups succeed, can create an instance.
   */
  private AlertDialogVideoPremiumBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton makePremiumCancel, @NonNull AppCompatButton makePremiumConfirm,
      @NonNull LinearLayout videoTitleLinearLayout) {
    this.rootView = rootView;
    this.makePremiumCancel = makePremiumCancel;
    this.makePremiumConfirm = makePremiumConfirm;
    this.videoTitleLinearLayout = videoTitleLinearLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogVideoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogVideoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the layout is inflated without attaching, inflate returns the card itself, which is
    // what bind expects. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_video_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogVideoPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checks run as cancel, confirm, then layout, and the first null one breaks here with id
    // pointing at it. If only video_title_linear_layout is absent, both buttons are found and the
    // message names that layout id.
    missingId: {
      id = R.id.make_premium_cancel;
      AppCompatButton makePremiumCancel = ViewBindings.findChildViewById(rootView, id);
      if (makePremiumCancel == null) {
        break missingId;
      }

      id = R.id.make_premium_confirm;
      AppCompatButton makePremiumConfirm = ViewBindings.findChildViewById(rootView, id);
      if (makePremiumConfirm == null) {
        break missingId;
      }

      id = R.id.video_title_linear_layout;
      LinearLayout videoTitleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleLinearLayout == null) {
        break missingId;
      }

      // A root of any type other than CardView makes this cast throw ClassCastException.
      return new AlertDialogVideoPremiumBinding((CardView) rootView, makePremiumCancel,
          makePremiumConfirm, videoTitleLinearLayout);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
