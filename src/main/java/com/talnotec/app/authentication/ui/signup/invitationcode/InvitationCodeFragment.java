/*
 * Runs the invitation code step of sign-up. It rejects an empty field, asks
 * InvitationCodePresenter to validate the code, and renders the answer. The presenter is attached
 * when the fragment attaches and detached in onDetach, and the host activity serves both as a
 * SlidingManager and as an InvitationCodeStatus. In STANDARD mode a valid code slides the pager on
 * and failures are shown inline; in any other mode both outcomes are handed up to the host.
 */
package com.talnotec.app.authentication.ui.signup.invitationcode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnotec.app.TalnoTecApp;
import com.talnotec.app.authentication.managers.SlidingManager;
import com.talnotec.app.authentication.ui.pager.ViewPagerActivity;
import com.talnotec.app.authentication.ui.signup.SignUpMode;
import com.talnotec.app.utility.Utils;
import com.talnotec.sixtyfirststreet.R;

public class InvitationCodeFragment extends Fragment implements InvitationCodeView {

    private static final String SIGNUP_MODE = "signupmode";
    private SignUpMode signupMode;
    private InvitationCodePresenter invitationCodePresenter;
    private SlidingManager slidingManager;

    @BindView(com.talnotec.app.R.id.send_invitation_code_button)
    Button sendInvitationCodeButton;
    @BindView(com.talnotec.app.R.id.invitation_code_input)
    EditText invitationCodeEditText;
    @BindView(R.id.error_text_view)
    TextView errorTextView;
    @BindView(R.id.error_icon_view)
    ImageView errorImageView;

    /**
     * The host activity seen as an InvitationCodeStatus; in non-STANDARD modes results go to it
     * instead of being handled here.
     */
    private InvitationCodeStatus invitationCodeStatus;

    public static InvitationCodeFragment newInstance(SignUpMode signupMode) {
        InvitationCodeFragment fragment = new InvitationCodeFragment();
        Bundle args = new Bundle();
        args.putSerializable(SIGNUP_MODE, signupMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.talnotec.app.R.layout.fragment_invitation_code, container, false);
        ButterKnife.bind(this, rootView);
        Utils.setupUI(rootView, getActivity());

        signupMode = (SignUpMode) getArguments().getSerializable(SIGNUP_MODE);

        setInvitationCodeEditTextOnTextChangedListener();

        // The host must be a ViewPagerActivity, otherwise this cast throws a ClassCastException.
        slidingManager = (ViewPagerActivity) getActivity();

        return  rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each attach overload calls init, which builds a fresh presenter and attaches this
        // fragment to it.
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        init();
    }

    @Override
    public void onDetach() {
        if(invitationCodePresenter != null)
            invitationCodePresenter.detachView();
        super.onDetach();
    }

    private void init()
    {
        // Throws a ClassCastException unless the host activity implements InvitationCodeStatus.
        invitationCodeStatus = (InvitationCodeStatus) getActivity();
        invitationCodePresenter = new InvitationCodePresenter();
        invitationCodePresenter.attachView(this);
    }

    @OnClick(com.talnotec.app.R.id.send_invitation_code_button)
    public void onSendButtonClicked()
    {
        // An empty field only puts an error on the EditText; no request is sent and the button
        // stays enabled.
        if(TextUtils.isEmpty(invitationCodeEditText.getText().toString())) {
            Utils.setErrorToEditText(invitationCodeEditText, getString(com.talnotec.app.R.string.missing_value_error));
        }
        else {
            String invitationCode = invitationCodeEditText.getText().toString();
            invitationCodePresenter.checkInvitationCodeValid(invitationCode);
            // Disabled to block repeat submissions. Only the invalid and failed callbacks turn it
            // back on, so after a valid code it stays off.
            sendInvitationCodeButton.setEnabled(false);
        }
    }

    /**
     * Reads the code from the field when the callback runs, not the value that was sent, and
     * stores it on TalnoTecApp, where EmailProviderImpl.registerEmail picks it up.
     */
    @Override
    public void onInvitationCodeValid() {
        //Store the invitation code in the Application class.
        TalnoTecApp.setInvitationCode(invitationCodeEditText.getText().toString());

        if(signupMode == SignUpMode.STANDARD) {
            slidingManager.slideToNextScreen();
        }
        else {
            invitationCodeStatus.onInvitationCodeValid();
        }
    }

    @Override
    public void onInvitationCodeInvalid(String errorMessage) {
        sendInvitationCodeButton.setEnabled(true);
        errorTextView.setVisibility(View.VISIBLE);
        errorImageView.setVisibility(View.VISIBLE);

        // An empty message keeps whatever text the error view already had, while the text and icon
        // are still made visible.
        if(!TextUtils.isEmpty(errorMessage))
            errorTextView.setText(errorMessage);
    }

    @Override
    public void onFailedToValidateInvitationCode(Throwable throwable, String uuid) {
        sendInvitationCodeButton.setEnabled(true);

        // Only STANDARD mode renders the failure here; in other modes the button is re-enabled and
        // the host decides what to show.
        if(signupMode == SignUpMode.STANDARD) {
            //Using Spannable to configure Error message view
            configureErrorView(Utils.errorMessageWithUuid(throwable, uuid, "default_message_error_uuid"));
            errorTextView.setVisibility(View.VISIBLE);
            errorImageView.setVisibility(View.VISIBLE);
        }
        else {
            invitationCodeStatus.onFailedToValidateCode(throwable, uuid);
        }
    }

    /**
     * Styles the message by counting back from its end when it contains a blank line anywhere. The
     * last 23 characters are smaller and lighter, the 2 before them shrink to half size, and all
     * earlier text is enlarged, with red covering all but the last 23. For a 100-character
     * message: 0-75 at 1.07, 75-77 at 0.5, and 77-100 at 0.87.
     */
    private void configureErrorView(String errorMessage) {

        try {
            if (errorMessage.contains("\n\n")) {
                Spannable spannable = new SpannableStringBuilder(errorMessage);

                spannable.setSpan(new RelativeSizeSpan(1.07f), 0, errorMessage.length() - 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //The blank line before the UUID gets a smaller size.
                spannable.setSpan(new RelativeSizeSpan(0.50f), errorMessage.length() - 25, errorMessage.length() - 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //Set font size for UUID text
                spannable.setSpan(new RelativeSizeSpan(0.87f), errorMessage.length() - 23, errorMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(com.talnotec.app.R.color.redColor)), 0, errorMessage.length() - 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(com.talnotec.app.R.color.redColorLight)), errorMessage.length() - 23, errorMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                errorTextView.setText(spannable);
            } else {
                Spannable spannable = new SpannableStringBuilder(errorMessage);
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(com.talnotec.app.R.color.redColor)), 0, errorMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new RelativeSizeSpan(1.07f), 0, errorMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                errorTextView.setText(spannable);
            }
        }
        catch (Exception e) {
            // A message shorter than 25 characters gives negative span offsets, which makes
            // setSpan throw, so the plain unstyled text is shown instead.
            Log.e("Exception spannable", e.toString());
            errorTextView.setText(errorMessage);
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity as the view's context; it is null while the fragment is not
        // attached.
        return getActivity();
    }

    private void setInvitationCodeEditTextOnTextChangedListener() {

        invitationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including deleting text, hides the error text and icon until the next
                // failed check.
                errorTextView.setVisibility(View.GONE);
                errorImageView.setVisibility(View.GONE);
            }
        });

    }
}
