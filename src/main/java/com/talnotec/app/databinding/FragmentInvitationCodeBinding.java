/*
 * Builds a view binding for the invitation code layout, holding its FrameLayout root, a text input
 * and a send button. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each required child by id inside a labeled block. If a view is missing, the code breaks
 * out with id still naming that view and throws NullPointerException carrying the view's resource
 * name.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText invitationCodeInput;

  @NonNull
  public final AppCompatButton sendInvitationCodeButton;

  private FragmentInvitationCodeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText invitationCodeInput,
      @NonNull AppCompatButton sendInvitationCodeButton) {
    this.rootView = rootView;
    this.invitationCodeInput = invitationCodeInput;
    this.sendInvitationCodeButton = sendInvitationCodeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards; parent must be non-null when
    // attachToParent is true despite @Nullable, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure path names the view that failed; if the input
      // exists but the button does not, the message names send_invitation_code_button.
      id = R.id.invitation_code_input;
      AppCompatEditText invitationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeInput == null) {
        break missingId;
      }

      id = R.id.send_invitation_code_button;
      AppCompatButton sendInvitationCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendInvitationCodeButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentInvitationCodeBinding((FrameLayout) rootView, invitationCodeInput,
          sendInvitationCodeButton);
    }
    // getResourceName gives the package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
