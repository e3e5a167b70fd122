/*
 * Binds the alert_dialog_dots_menu layout, a LinearLayout root holding four AppCompatButtons.
 * Either inflate overload inflates the layout, optionally attaches it, and passes the root to
 * bind. bind checks the buttons in the order block, delete, report, unblock, and builds the
 * binding only when all four are found. If one is missing, the remaining buttons are not looked
 * up, and a NullPointerException names the missing id.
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

public final class AlertDialogDotsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field is set only by the constructor and refers to the view found when bind ran.
   */
  @NonNull
  public final AppCompatButton blockUserButton;

  @NonNull
  public final AppCompatButton deleteCommentButton;

  @NonNull
  public final AppCompatButton reportCommentButton;

  @NonNull
  public final AppCompatButton unblockUserButton;

  private AlertDialogDotsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton blockUserButton, @NonNull AppCompatButton deleteCommentButton,
      @NonNull AppCompatButton reportCommentButton, @NonNull AppCompatButton unblockUserButton) {
    this.rootView = rootView;
    this.blockUserButton = blockUserButton;
    this.deleteCommentButton = deleteCommentButton;
    this.reportCommentButton = reportCommentButton;
    this.unblockUserButton = unblockUserButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogDotsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogDotsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself, which
    // bind and the later cast rely on.
    View root = inflater.inflate(R.layout.alert_dialog_dots_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogDotsMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The id variable tracks the lookup in progress: if block_user_button and
    // delete_comment_button are found but report_comment_button is not, the break leaves id at
    // report_comment_button, and unblock_user_button is never searched.
    missingId: {
      id = R.id.block_user_button;
      AppCompatButton blockUserButton = ViewBindings.findChildViewById(rootView, id);
      if (blockUserButton == null) {
        break missingId;
      }

      id = R.id.delete_comment_button;
      AppCompatButton deleteCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCommentButton == null) {
        break missingId;
      }

      id = R.id.report_comment_button;
      AppCompatButton reportCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentButton == null) {
        break missingId;
      }

      id = R.id.unblock_user_button;
      AppCompatButton unblockUserButton = ViewBindings.findChildViewById(rootView, id);
      if (unblockUserButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; changing the layout's root type makes this throw
      // ClassCastException.
      return new AlertDialogDotsMenuBinding((LinearLayout) rootView, blockUserButton,
          deleteCommentButton, reportCommentButton, unblockUserButton);
    }
    // The resource name is looked up only on failure, so a successful bind makes no Resources
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
