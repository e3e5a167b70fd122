/*
 * Gives typed access to the views of the message_dialog_layout layout: a CardView root holding a
 * TextView for the message and an AppCompatButton. Callers either use one of the two inflate
 * overloads, which both end in bind, or hand a root they already inflated straight to bind. bind
 * looks up each required child by id and throws on the first one that is absent, so a constructed
 * instance always has all three references set.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class MessageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final AppCompatButton errorOkButton;

  private MessageDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView dialogMessage, @NonNull AppCompatButton errorOkButton) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.errorOkButton = errorOkButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the root still gets layout params
    // derived from parent, and the addView call below does the attaching; bind then runs on the
    // returned root either way.
    View root = inflater.inflate(R.layout.message_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the shared error
    // path. id is updated before every lookup so it names the view that was not found: if
    // dialog_message exists but error_ok_button does not, id holds error_ok_button when the block
    // is left.
    missingId: {
      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, R.id.dialog_message);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.error_ok_button;
      AppCompatButton errorOkButton = ViewBindings.findChildViewById(rootView, R.id.error_ok_button);
      if (errorOkButton == null) {
        break missingId;
      }

      return new MessageDialogLayoutBinding((CardView) rootView, dialogMessage, errorOkButton);
    }
    // Turns the numeric id into its full resource name for the exception message; the cast in the
    // return above also requires the root to be a CardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
