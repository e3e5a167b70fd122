/*
 * Binds InvitationCodeFragment's send button, input field, error text and error icon from an
 * inflated view, and routes button clicks to onSendButtonClicked; unbind reverses all of this.
 */
package com.talnotec.app.authentication.ui.signup.invitationcode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotec.app.R;

public class InvitationCodeFragment_ViewBinding implements Unbinder {
  private InvitationCodeFragment target;

  private View sendInvitationCodeButtonView;

  public InvitationCodeFragment_ViewBinding(final InvitationCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.send_invitation_code_button, "field 'sendInvitationCodeButton' and method 'onSendButtonClicked'");
    target.sendInvitationCodeButton = Utils.castView(view, R.id.send_invitation_code_button, "field 'sendInvitationCodeButton'", Button.class);
    // Kept so that unbind can still remove the click listener after the fragment's field has been
    // nulled.
    sendInvitationCodeButtonView = view;
    // ButterKnife's debouncing listener forwards the click to the fragment's send handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendButtonClicked();
      }
    });
    target.invitationCodeEditText = Utils.findRequiredViewAsType(source, R.id.invitation_code_input, "field 'invitationCodeEditText'", EditText.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, com.talnotec.sixtyfirststreet.R.id.error_text_view, "field 'errorTextView'", TextView.class);
    target.errorImageView = Utils.findRequiredViewAsType(source, com.talnotec.sixtyfirststreet.R.id.error_icon_view, "field 'errorImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvitationCodeFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendInvitationCodeButton = null;
    target.invitationCodeEditText = null;
    target.errorTextView = null;
    target.errorImageView = null;

    // Removing the listener stops the anonymous class from holding the fragment through the
    // button.
    sendInvitationCodeButtonView.setOnClickListener(null);
    sendInvitationCodeButtonView = null;
  }
}
