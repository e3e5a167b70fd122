/*
 * Screen where the user enters an email address to request a password reset code. A tap on the
 * reset button checks the address locally, then hands it to the presenter. The presenter answers
 * through the ResetPassView callbacks, which show or hide a progress dialog, slide the host to the
 * next screen on success, or fill the shared error banner on failure. The reset button stays
 * disabled from the tap until a validation failure or one of those callbacks turns it back on. Any
 * edit to the email field hides the error banner again.
 */
package com.talnotec.app.authentication.ui.resetpassword.resetPass;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnotec.app.R;
import com.talnotec.app.authentication.managers.SlidingManager;
import com.talnotec.app.data.models.response.main.RegisterDeviceResponse;
import com.talnotec.app.utility.ProgressDialogHelper;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.app.utility.Utils;

public class ResetPassEmailConfirmationFragment extends Fragment implements View.OnTouchListener, ResetPassView {


    /**
     * Host activity seen as a SlidingManager; it is used only to advance after a successful
     * request, so it is set in onActivityCreated before any result can arrive.
     */
    private SlidingManager slidingManager;

    @BindView(R.id.email_text)
    EditText emailEditText;

    @BindView(R.id.reset_my_password)
    Button resetMyPasswordBtn;

    /**
     * Created once per fragment instance in onCreate; onDestroyView tells it to unsubscribe.
     */
    private ResetPassPresenter mResetPassPresenter;
    /**
     * Built from the current activity in onActivityCreated; showLoading and hideLoading both go
     * through it.
     */
    private ProgressDialogHelper mProgressDialogHelper;

    @BindView(com.talnotec.sixtyfirststreet.R.id.error_text_view)
    TextView errorTextView;

    @BindView(com.talnotec.sixtyfirststreet.R.id.error_icon_view)
    ImageView errorImageView;


    public static ResetPassEmailConfirmationFragment newInstance() {
        return new ResetPassEmailConfirmationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than in onCreateView so the presenter survives view recreation,
        // since the instance is retained.
        mResetPassPresenter = new ResetPassPresenterImpl(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_pass_email_confirmation, container, false);
        ButterKnife.bind(this, view);
        // Retaining the instance keeps the presenter across configuration changes while only the
        // views are rebuilt, so this method and ButterKnife.bind run again for each new view.
        setRetainInstance(true);
        Utils.setupUI(view, getActivity());
        // The watcher is attached before onResume fills the field, so the prefill in setEmail also
        // fires it.
        setEmailEditTextOnTextChangedListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the field is refilled from UserDetails each time the screen
        // returns, replacing whatever the user had typed.
        setEmail();
    }


    private void setEmail() {
        String userEmail = UserDetails.getInstance().getUserEmail();
        // With no stored email the field keeps its current text; when setText does run, it also
        // fires the watcher and hides the error banner.
        if (userEmail != null) {
            emailEditText.setText(userEmail);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity must implement SlidingManager or this cast throws
        // ClassCastException. Both are taken from the current activity, which a retained instance
        // outlives.
        slidingManager = (SlidingManager) getActivity();
        mProgressDialogHelper = new ProgressDialogHelper(getActivity(), null);
    }

    @OnClick(R.id.reset_my_password)
    void resetMyPasswordAction() {

        // Disabled before validation so repeated taps cannot start a second request; each failing
        // branch below turns it back on, while the request path leaves it off until
        // onPasswordResetCompleted or onError.
        resetMyPasswordBtn.setEnabled(false);

        String email = emailEditText.getText().toString();

        // Empty input gets the missing-value error and a non-empty but malformed address gets the
        // invalid-email error. Only an address that passes Utils.checkIfValidEmail reaches the
        // presenter.
        if (email.length() != 0) {
            if (Utils.checkIfValidEmail(email)) {
                mResetPassPresenter.resetPassword(email, "API_KEY_PLACEHOLDER");
            } else {
                resetMyPasswordBtn.setEnabled(true);
                Utils.setErrorToEditText(emailEditText, getString(R.string.invalid_email));
            }
        } else {
            resetMyPasswordBtn.setEnabled(true);
            Utils.setErrorToEditText(emailEditText, getString(R.string.missing_value_error));
        }
        // Runs on every path, valid or not, so the keyboard closes and the field error or loading
        // dialog is visible.
        Utils.hideSoftInput(getActivity());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches on anything but an EditText close the keyboard; returning false lets the touch
        // continue to the view's normal handling.
        if (!(view instanceof EditText)) {
            Utils.hideSoftInput(getActivity());
        }
        return false;
    }

    /*=========================================
    * PRESENTER CALLBACK METHODS
    ==========================================*/
    @Override
    public void showLoading() {
        // Tints the dialog with the theme's colorAccent, resolved from the current context.
        mProgressDialogHelper.startSimpleDialog(Utils.themeAttributeToColor(R.attr.colorAccent, getContext()));
    }

    @Override
    public void hideLoading() {
        cancelDialog();
    }

    @Override
    public void onPasswordResetCompleted(RegisterDeviceResponse response) {
        // Turned back on before sliding, so the button is usable if this screen is shown again.
        resetMyPasswordBtn.setEnabled(true);
        slidingManager.slideToNextScreen();
    }

    @Override
    public void onError(String message) {
        resetMyPasswordBtn.setEnabled(true);
        // TextUtils.isEmpty treats null and the empty string alike, so both fall back to the
        // generic something_went_wrong text.
        if (!TextUtils.isEmpty(message)) {
            configureErrorView(View.VISIBLE, message);
        } else {
            configureErrorView(View.VISIBLE, getString(R.string.something_went_wrong));
        }
    }

    /*=========================================
     * HELPER METHODS
     ==========================================*/
    private void configureErrorView(int visibility, String message) {
        try {
            // A message with a blank line is styled as a main part and a smaller, lighter tail,
            // with offsets counted from the end rather than from where the blank line sits. With
            // length L, the first L−25 characters are red at 1.07 size, the two at L−25..L−23 are
            // red at half size, and the last 23 are light red at 0.87 size. For L = 60 that gives
            // 0–35, 35–37 and 37–60.
            if (message.contains("\n\n")) {
                Spannable spannable = new SpannableStringBuilder(message);
                spannable.setSpan(new RelativeSizeSpan(1.07f), 0, message.length() - 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
                spannable.setSpan(new RelativeSizeSpan(0.5f), message.length() - 25, message.length() - 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
                spannable.setSpan(new RelativeSizeSpan(0.87f), message.length() - 23, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
                spannable.setSpan(new ForegroundColorSpan(requireContext().getResources().getColor(R.color.redColor)), 0, message.length() - 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
                spannable.setSpan(new ForegroundColorSpan(requireContext().getResources().getColor(R.color.redColorLight)), message.length() - 23, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
                errorTextView.setText(spannable);
            } else {
                // Any other message, including the empty one sent by the text watcher, is red at
                // 1.07 size throughout.
                Spannable spannable = new SpannableStringBuilder(message);
                spannable.setSpan(new ForegroundColorSpan(requireContext().getResources().getColor(R.color.redColor)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
                spannable.setSpan(new RelativeSizeSpan(1.07f), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
                errorTextView.setText(spannable);
            }
        } catch (Exception e) {
            // A blank-line message shorter than 25 characters makes setSpan throw on a negative
            // index, and this fallback shows it as plain text with no size or color.
            Log.e("Exception spannable", e.toString());
            errorTextView.setText(message);
        }

        // Visibility is applied after the text on every path, including the catch, so callers both
        // show and hide the banner through this method.
        errorTextView.setVisibility(visibility);
        errorImageView.setVisibility(visibility);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks the presenter to unsubscribe while the bound views are torn down; the presenter
        // itself lives on with the retained instance.
        mResetPassPresenter.unSubscribe();
    }

    void cancelDialog() {
        mProgressDialogHelper.cancelDialog();
    }

    /*=========================================
   *   ON WRITING EVENTS
   ==========================================*/
    private void setEmailEditTextOnTextChangedListener() {
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Fires for typing and for programmatic setText alike, such as the prefill in
            // setEmail.
            @Override
            public void afterTextChanged(Editable editable) {
                //Resets error text view when user writes to one of the text field.
                configureErrorView(View.GONE, "");
            }
        });
    }
}
