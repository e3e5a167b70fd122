/*
 * Binds a CardView-rooted warning dialog layout to its two buttons, deleteCancel and deleteYes.
 * inflate creates the root and passes it to bind. bind finds both buttons by id and constructs the
 * binding only if both exist; otherwise it throws, naming the first missing one.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class AlertDialogWarningBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton deleteCancel;

  @NonNull
  public final AppCompatButton deleteYes;

  /**
   * Only bind calls this, after both buttons have been found.
   */
  private AlertDialogWarningBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton deleteCancel, @NonNull AppCompatButton deleteYes) {
    this.rootView = rootView;
    this.deleteCancel = deleteCancel;
    this.deleteYes = deleteYes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the card as the returned view. attachToParent true then
    // adds it to the parent, which must not be null.
    View root = inflater.inflate(R.layout.alert_dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // delete_cancel is checked before delete_yes, so when both are missing, the exception names
    // delete_cancel.
    missingId: {
      id = R.id.delete_cancel;
      AppCompatButton deleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (deleteCancel == null) {
        break missingId;
      }

      id = R.id.delete_yes;
      AppCompatButton deleteYes = ViewBindings.findChildViewById(rootView, id);
      if (deleteYes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new AlertDialogWarningBinding((CardView) rootView, deleteCancel, deleteYes);
    }
    // The failing id is turned into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
