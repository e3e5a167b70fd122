/*
 * Exposes eight AppCompatButton children of the post_actions_dialog layout's LinearLayout root as
 * final fields. Both inflate overloads end in bind, and bind requires all eight buttons to be
 * present, so a layout variant that drops even one button cannot be bound. Nothing here decides
 * which buttons are shown or what they do for a given post; the binding only hands the references
 * to the caller.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class PostActionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton blockUserButton;

  @NonNull
  public final AppCompatButton deleteAction;

  @NonNull
  public final AppCompatButton editAction;

  @NonNull
  public final AppCompatButton pinAction;

  @NonNull
  public final AppCompatButton reportPostInappropriate;

  @NonNull
  public final AppCompatButton reportPostOther;

  @NonNull
  public final AppCompatButton shareAction;

  @NonNull
  public final AppCompatButton unblockUserButton;

  /**
   * Private, so instances come only from bind, which passes in views it has already found under
   * rootView and checked for null.
   */
  private PostActionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton blockUserButton, @NonNull AppCompatButton deleteAction,
      @NonNull AppCompatButton editAction, @NonNull AppCompatButton pinAction,
      @NonNull AppCompatButton reportPostInappropriate, @NonNull AppCompatButton reportPostOther,
      @NonNull AppCompatButton shareAction, @NonNull AppCompatButton unblockUserButton) {
    this.rootView = rootView;
    this.blockUserButton = blockUserButton;
    this.deleteAction = deleteAction;
    this.editAction = editAction;
    this.pinAction = pinAction;
    this.reportPostInappropriate = reportPostInappropriate;
    this.reportPostOther = reportPostOther;
    this.shareAction = shareAction;
    this.unblockUserButton = unblockUserButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostActionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostActionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root gets parent-derived layout params; addView below
    // attaches it only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.post_actions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostActionsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in alphabetical field order, from block_user_button to
    // unblock_user_button. Each one sets id first, so a break always leaves id on the view that
    // failed. If delete_action is absent, the block exits on the second lookup and the remaining
    // six buttons are never searched.
    missingId: {
      id = R.id.block_user_button;
      AppCompatButton blockUserButton = ViewBindings.findChildViewById(rootView, R.id.block_user_button);
      if (blockUserButton == null) {
        break missingId;
      }

      id = R.id.delete_action;
      AppCompatButton deleteAction = ViewBindings.findChildViewById(rootView, R.id.delete_action);
      if (deleteAction == null) {
        break missingId;
      }

      id = R.id.edit_action;
      AppCompatButton editAction = ViewBindings.findChildViewById(rootView, R.id.edit_action);
      if (editAction == null) {
        break missingId;
      }

      id = R.id.pin_action;
      AppCompatButton pinAction = ViewBindings.findChildViewById(rootView, R.id.pin_action);
      if (pinAction == null) {
        break missingId;
      }

      id = R.id.report_post_inappropriate;
      AppCompatButton reportPostInappropriate = ViewBindings.findChildViewById(rootView, R.id.report_post_inappropriate);
      if (reportPostInappropriate == null) {
        break missingId;
      }

      id = R.id.report_post_other;
      AppCompatButton reportPostOther = ViewBindings.findChildViewById(rootView, R.id.report_post_other);
      if (reportPostOther == null) {
        break missingId;
      }

      id = R.id.share_action;
      AppCompatButton shareAction = ViewBindings.findChildViewById(rootView, R.id.share_action);
      if (shareAction == null) {
        break missingId;
      }

      id = R.id.unblock_user_button;
      AppCompatButton unblockUserButton = ViewBindings.findChildViewById(rootView, R.id.unblock_user_button);
      if (unblockUserButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; all eight fields are set once here and, being
      // final, never change afterward.
      return new PostActionsDialogBinding((LinearLayout) rootView, blockUserButton, deleteAction,
          editAction, pinAction, reportPostInappropriate, reportPostOther, shareAction,
          unblockUserButton);
    }
    // Every failure path ends here: the recorded id becomes a resource name and a
    // NullPointerException carries it, so callers see which button the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
