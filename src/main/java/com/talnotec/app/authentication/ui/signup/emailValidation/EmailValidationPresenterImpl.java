/*
 * Keeps the address from the latest registerEmail call. When the provider reports success, it
 * hands that address, rather than the server's message, to the view. Loading is shown before each
 * request and hidden in both callbacks.
 */
package com.talnotec.app.authentication.ui.signup.emailValidation;

import com.talnotec.app.data.models.response.authentication.MessageResponse;

/**
 * Asks the server to email a confirmation code to the given address; the address is handed back
 * to the view once the email is on its way.
 */
public class EmailValidationPresenterImpl implements EmailValidationPresenter {

    private final EmailValidationView mEmailValidationView;
    private final EmailValidationProvider mEmailValidationProvider;
    /**
     * Overwritten on every call; with two requests in flight, both successes report the later
     * address.
     */
    private String mEmail;

    public EmailValidationPresenterImpl(EmailValidationView emailValidationView) {
        mEmailValidationView = emailValidationView;
        // The provider is given this presenter so it can call the two result methods back.
        mEmailValidationProvider = new EmailProviderImpl(this);
    }

    @Override
    public void registerEmail(String email, String apiKey) {
        mEmail = email;
        mEmailValidationView.showLoading();
        mEmailValidationProvider.registerEmail(email, apiKey);
    }

    @Override
    public void onEmailValidationCompleted(MessageResponse messageResponse) {
        mEmailValidationView.hideLoading();
        // The response body is not used here; only its arrival matters.
        mEmailValidationView.onEmailValidationCompleted(mEmail);
    }

    @Override
    public void onEmailValidationError(String errorMessage) {
        mEmailValidationView.hideLoading();
        mEmailValidationView.onEmailValidationError(errorMessage);
    }

    @Override
    public void unSubscribe() {
        // Forwards to the provider, which holds the pending request.
        mEmailValidationProvider.unSubscribe();
    }
}
