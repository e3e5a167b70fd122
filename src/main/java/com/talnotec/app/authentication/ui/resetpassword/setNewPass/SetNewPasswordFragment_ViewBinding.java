/*
 * ButterKnife binding for the new-password fragment. The constructor resolves every required view
 * from the inflated layout into the fragment's package-private fields and sends clicks on the
 * confirm button to setConfirmButtonAction; unbind reverses it. A missing id or wrong view type
 * throws at bind time.
 */
package com.talnotec.app.authentication.ui.resetpassword.setNewPass;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotec.app.R;

public class SetNewPasswordFragment_ViewBinding implements Unbinder {
    private SetNewPasswordFragment target;

    /**
     * Held apart from the target field so unbind can still detach the listener after
     * confirmPasswordButton is nulled.
     */
    private View confirmButtonView;

    @UiThread
    public SetNewPasswordFragment_ViewBinding(final SetNewPasswordFragment target, View source) {
        this.target = target;
        target.confirmationCode = Utils.findRequiredViewAsType(source, R.id.code_confirmation_view_from_new_password, "field 'confirmationCode'", EditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_pass_edit_text, "field 'newPassword'", EditText.class);
        target.repeatPassword = Utils.findRequiredViewAsType(source, R.id.repeat_pass_edit_text, "field 'repeatPassword'", EditText.class);

        // One lookup serves both the button field and its click handler, so the description names
        // both in the error raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.confirmation_reset_pass_button, "field 'confirmPasswordButton' and method 'setConfirmButtonAction'");
        target.confirmPasswordButton = Utils.castView(view, R.id.confirmation_reset_pass_button, "field 'confirmPasswordButton'", Button.class);
        confirmButtonView = view;
        // Debouncing ignores a click that arrives right after a handled one; it is the only
        // repeat-tap guard applied to this button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setConfirmButtonAction();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

        //bind errorView
        target.errorTextView = Utils.findRequiredViewAsType(source, com.talnotec.sixtyfirststreet.R.id.error_text_view, "field 'errorTextView'", TextView.class);
        target.errorImageView = Utils.findRequiredViewAsType(source, com.talnotec.sixtyfirststreet.R.id.error_icon_view, "field 'errorImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SetNewPasswordFragment target = this.target;
        // Unbinding twice throws rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is cleared, so the fragment's views cannot be used after
        // unbind.
        target.confirmationCode = null;
        target.newPassword = null;
        target.repeatPassword = null;
        target.confirmPasswordButton = null;
        target.mProgressBar = null;
        target.errorTextView = null;
        target.errorImageView = null;

        // Detaching the listener drops the anonymous class's hold on the fragment.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
