/*
 * ButterKnife binding for the email confirmation fragment. The constructor finds each required
 * view in the inflated layout, stores it in the fragment's package-private fields, and routes
 * clicks on the reset button to resetMyPasswordAction; unbind undoes all of it.
 */
package com.talnotec.app.authentication.ui.resetpassword.resetPass;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotec.app.R;

public class ResetPassEmailConfirmationFragment_ViewBinding implements Unbinder {
    private ResetPassEmailConfirmationFragment target;

    /**
     * Kept separately so unbind can remove the click listener after the target's button field has
     * been cleared.
     */
    private View resetMyPasswordView;


    @UiThread
    public ResetPassEmailConfirmationFragment_ViewBinding(final ResetPassEmailConfirmationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so a layout mismatch surfaces at bind time.
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailEditText'", EditText.class);


        View view = Utils.findRequiredView(source, R.id.reset_my_password, "field 'resetMyPasswordBtn' and method 'resetMyPasswordAction'");
        target.resetMyPasswordBtn = Utils.castView(view, R.id.reset_my_password, "field 'resetMyPasswordBtn'", Button.class);
        resetMyPasswordView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, on
        // top of the fragment disabling the button itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetMyPasswordAction();
            }
        });

        //bind errorView
        target.errorTextView = Utils.findRequiredViewAsType(source, com.talnotec.sixtyfirststreet.R.id.error_text_view, "field 'errorTextView'", TextView.class);
        target.errorImageView = Utils.findRequiredViewAsType(source, com.talnotec.sixtyfirststreet.R.id.error_icon_view, "field 'errorImageView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ResetPassEmailConfirmationFragment target = this.target;
        // A second unbind fails fast instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailEditText = null;
        target.resetMyPasswordBtn = null;
        target.errorTextView = null;
        target.errorImageView = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        resetMyPasswordView.setOnClickListener(null);
        resetMyPasswordView = null;
    }
}
