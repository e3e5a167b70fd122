/*
 * Final step of the password reset: the user enters the emailed code and a new password twice, the
 * fields are checked locally, and the code, password and email go to the presenter. The email
 * starts as the UserDetails value read in onCreate and may be replaced in onCreateView by fragment
 * arguments or, inside ViewPagerActivity, by UserDetails again; the code field is prefilled from
 * those same sources. On success the returned user hash is persisted and the presenter is asked to
 * log in. The login result is then saved to UserDetails and preferences before the host activity
 * opens the splash screen. Errors appear in the shared banner, which edits to the code field hide.
 */
package com.talnotec.app.authentication.ui.resetpassword.setNewPass;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnotec.app.R;
import com.talnotec.app.account.AccountCredentials;
import com.talnotec.app.authentication.managers.RegisterManager;
import com.talnotec.app.authentication.ui.pager.ViewPagerActivity;
import com.talnotec.app.data.models.authentication.ResetPasswordCredentials;
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse;
import com.talnotec.app.data.models.response.authentication.PasswordResetSetResponse;
import com.talnotec.app.sharedpreferences.PersistedPreferences;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.app.utility.Utils;

public class SetNewPasswordFragment extends Fragment implements SetPassView {

    @BindView(R.id.code_confirmation_view_from_new_password)
    EditText confirmationCode;

    @BindView(R.id.new_pass_edit_text)
    EditText newPassword;

    @BindView(R.id.repeat_pass_edit_text)
    EditText repeatPassword;

    @BindView(R.id.confirmation_reset_pass_button)
    Button confirmPasswordButton;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(com.talnotec.sixtyfirststreet.R.id.error_text_view)
    TextView errorTextView;

    @BindView(com.talnotec.sixtyfirststreet.R.id.error_icon_view)
    ImageView errorImageView;

    private SetPassPresenter mSetPassPresenter;
    /**
     * Email sent with the new password; set in onCreate and possibly overwritten by
     * obtainArgumentsFromEmail on each view creation.
     */
    private String emailAddress;

    public static SetNewPasswordFragment newInstance() {
        return new SetNewPasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initial value only; obtainArgumentsFromEmail may replace it once the view exists.
        emailAddress = UserDetails.getInstance().getUserEmail();
        // Created here so the retained instance keeps one presenter across view recreation.
        mSetPassPresenter = new SetPassPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_password, container, false);
        ButterKnife.bind(this, view);

        // MULTIPLY blends the theme's colorAccent into the indeterminate spinner drawable.
        mProgressBar.getIndeterminateDrawable().setColorFilter(Utils.themeAttributeToColor(R.attr.colorAccent, getContext()), android.graphics.PorterDuff.Mode.MULTIPLY);
        setRetainInstance(true);
        // Runs on every view creation, so after recreation the code field is refilled from
        // arguments or the activity, replacing any typed code. The code is set before the watcher
        // below is attached, so this prefill leaves the error banner alone.
        obtainArgumentsFromEmail();
        Utils.setupUI(view, getActivity());
        changePasswordEditTextFont();
        setEmailCodeEditTextOnTextChangedListener();
        return view;
    }

    /*
    password edit texts get the default typeface and masked input
    */
    private void changePasswordEditTextFont() {
        newPassword.setTypeface(Typeface.DEFAULT);
        newPassword.setTransformationMethod(new PasswordTransformationMethod());
        repeatPassword.setTypeface(Typeface.DEFAULT);
        repeatPassword.setTransformationMethod(new PasswordTransformationMethod());
    }

    private void obtainArgumentsFromEmail() {
        Bundle args = getArguments();
        // Arguments take priority: email and code come straight from them, and a missing "email"
        // key leaves emailAddress null instead of keeping the UserDetails value.
        if (args != null) {
            emailAddress = args.getString("email");
            String code = args.getString("code");
            confirmationCode.setText(code);
        } else if (getActivity() instanceof ViewPagerActivity) {
            // Without arguments inside ViewPagerActivity, a null stored email keeps the onCreate
            // value; under any other host both email and code are left as they were.
            if (UserDetails.getInstance().getUserEmail() != null) {
                emailAddress = UserDetails.getInstance().getUserEmail();
            }
            // The null check is on the confirmation code held by UserDetails, but the text put in
            // the field comes from the activity's getCode().
            if (UserDetails.getInstance().getConfirmationCode() != null) {
                String code = ((ViewPagerActivity) getActivity()).getCode();
                confirmationCode.setText(code);
            }
        }

    }

    @OnClick(R.id.confirmation_reset_pass_button)
    void setConfirmButtonAction() {
        // On failure the invalid field already shows its error and nothing is sent; the button is
        // not disabled here, so each tap validates again.
        if (!areCredentialsValid()) { //checking password validation
            return;
        }
        ResetPasswordCredentials resetPasswordCredentials = obtainCredentials();
        // obtainCredentials builds the object in (email, code, password) order, while the
        // presenter call takes code, password, email.
        mSetPassPresenter.setNewPassword(
                resetPasswordCredentials.getConfirmationCode(),
                resetPasswordCredentials.getPassword(),
                resetPasswordCredentials.getEmailAddress(),
                "API_KEY_PLACEHOLDER");
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one field shows an error
     * at a time: code present, code exactly 4 characters, password present, password at least 6,
     * repeat present, repeat equal. For example, code "1234" with password "abc" fails on the
     * password length and never compares the repeat.
     */
    public boolean areCredentialsValid() {
        String code = confirmationCode.getText().toString();
        String pass = newPassword.getText().toString();
        String passRetyped = repeatPassword.getText().toString();

        // Checks use the raw text while obtainCredentials trims, so a code of " 123" passes the
        // 4-character check and is sent as "123".
        if (TextUtils.isEmpty(code)) {
            Utils.setErrorToEditText(confirmationCode, getString(R.string.missing_value_error));
            return false;
        } else if (code.length() != 4) {
            Utils.setErrorToEditText(confirmationCode, getString(R.string.email_code_length_error));
            return false;
        } else if (TextUtils.isEmpty(pass)) {
            Utils.setErrorToEditText(newPassword, getString(R.string.missing_value_error));
            return false;
        } else if (pass.length() < 6) {
            Utils.setErrorToEditText(newPassword, getString(R.string.min_length_6_chars_error));
            return false;
        } else if (TextUtils.isEmpty(passRetyped)) {
            Utils.setErrorToEditText(repeatPassword, getString(R.string.missing_value_error));
            return false;
        } else if (!TextUtils.equals(pass, passRetyped)) {
            Utils.setErrorToEditText(repeatPassword, getString(R.string.password_dont_match_error));
            return false;
        }
        return true;
    }

    /*=========================================
        * HELPER METHODS
        ==========================================*/
    private void configureErrorView(int visibility, String message) {
        try {
            // Same styling as the email screen, with offsets taken from the end: red text up to
            // length−25, two half-size characters, then the last 23 characters smaller and
            // lighter. A blank-line message under 25 characters makes setSpan throw on a negative
            // index and drops to the plain-text catch.
            if (message.contains("\n\n")) {
                Spannable spannable = new SpannableStringBuilder(message);
                spannable.setSpan(new RelativeSizeSpan(1.07f), 0, message.length() - 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
                spannable.setSpan(new RelativeSizeSpan(0.5f), message.length() - 25, message.length() - 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
                spannable.setSpan(new RelativeSizeSpan(0.87f), message.length() - 23, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
                spannable.setSpan(new ForegroundColorSpan(requireContext().getResources().getColor(R.color.redColor)), 0, message.length() - 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
                spannable.setSpan(new ForegroundColorSpan(requireContext().getResources().getColor(R.color.redColorLight)), message.length() - 23, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
                errorTextView.setText(spannable);
            } else {
                // Single-part messages, including the empty one from the watcher, are red at 1.07
                // size throughout.
                Spannable spannable = new SpannableStringBuilder(message);
                spannable.setSpan(new ForegroundColorSpan(requireContext().getResources().getColor(R.color.redColor)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
                spannable.setSpan(new RelativeSizeSpan(1.07f), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
                errorTextView.setText(spannable);
            }
        } catch (Exception e) {
            Log.e("Exception spannable", e.toString());
            errorTextView.setText(message);
        }

        // Applied after the text on every path, including the catch.
        errorTextView.setVisibility(visibility);
        errorImageView.setVisibility(visibility);
    }

    /*=========================================
    * HELPER METHODS
    ==========================================*/

    private ResetPasswordCredentials obtainCredentials() {
        // Both values are trimmed; the email comes from the emailAddress field set earlier rather
        // than from a view.
        String confirmationCodeText = confirmationCode.getText().toString().trim(); //remove surrounding whitespace
        String newPasswordText = newPassword.getText().toString().trim();
        return new ResetPasswordCredentials(emailAddress, confirmationCodeText, newPasswordText);
    }

     /*=========================================
     * PRESENTER CALLBACK METHODS
     ==========================================*/

    @Override
    public void showLoading() {
        // Uses the inline progress bar rather than a dialog.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message) {
        // Null and empty messages both fall back to the generic something_went_wrong text.
        if (!TextUtils.isEmpty(message)) {
            configureErrorView(View.VISIBLE, message);
        } else {
            configureErrorView(View.VISIBLE, getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onAuthenticationCompleted(AuthorizationResponse authorizationResponse) {
        // The stored user is updated first, then user_status "1" and the whole UserDetails object
        // are persisted, so both are written before the screen changes. The host must implement
        // RegisterManager or the final cast throws ClassCastException.
        UserDetails.getInstance().updateUser(authorizationResponse.getData());
        PersistedPreferences.getInstance().persistString(getContext(), "user_status", "1");
        PersistedPreferences.getInstance().persistJson(getContext(), "userDetails", UserDetails.getInstance());
        ((RegisterManager) getActivity()).goToSplashScreenActivity(false);
    }

    @Override
    public void onChangePasswordCompleted(PasswordResetSetResponse passwordResetSetResponse) {
        // The hash is persisted before login is requested, so login starts only after it is
        // stored.
        AccountCredentials.INSTANCE.persistUserHash(getActivity(), passwordResetSetResponse.getUserHash());
        mSetPassPresenter.login();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the presenter to unsubscribe while the bound views go away; the presenter stays
        // with the retained instance.
        mSetPassPresenter.unSubscribe();
    }

    /*=========================================
    *   ON WRITING EVENTS   
    ==========================================*/
    private void setEmailCodeEditTextOnTextChangedListener() {
        // Only the code field has a watcher, so edits to the password fields leave a shown error
        // in place.
        confirmationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //Resets error text view when user writes to one of the text field.
                configureErrorView(View.GONE, "");
            }
        });
    }
}
