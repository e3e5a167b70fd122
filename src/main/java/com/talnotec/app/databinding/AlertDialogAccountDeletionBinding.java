/*
 * Binds the alert_dialog_account_deletion layout, a ConstraintLayout root holding four TextViews.
 * Callers obtain it from either inflate overload, which inflates without attaching, optionally
 * adds the root to the parent, and then calls bind. bind resolves the four views in declaration
 * order. It returns the binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class AlertDialogAccountDeletionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These ids are already in camel case, so each field name is identical to its view id, such as
   * secondTextView for R.id.secondTextView.
   */
  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView thirdTextView;

  private AlertDialogAccountDeletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView secondTextView, @NonNull TextView textCancel, @NonNull TextView textConfirm,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.secondTextView = secondTextView;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogAccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogAccountDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added through addView below, so parent must not be
    // null on that path.
    View root = inflater.inflate(R.layout.alert_dialog_account_deletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogAccountDeletionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so if textCancel and thirdTextView are both missing, id
    // holds textCancel when the block is left and the message names it.
    missingId: {
      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.textCancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textConfirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to remain a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new AlertDialogAccountDeletionBinding((ConstraintLayout) rootView, secondTextView,
          textCancel, textConfirm, thirdTextView);
    }
    // Reached only by a break; a successful bind always returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
