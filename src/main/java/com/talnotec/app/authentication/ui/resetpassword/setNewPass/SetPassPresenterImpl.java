/*
 * Drives the set-password screen in two separate steps. Each step shows loading, calls the
 * provider, and hides loading when the provider calls back. login is its own call from the view,
 * and nothing here chains it to setNewPassword, so the view decides when to sign in. Failures from
 * either step go through the single onError.
 */
package com.talnotec.app.authentication.ui.resetpassword.setNewPass;

import com.talnotec.app.data.models.response.authentication.AuthorizationResponse;
import com.talnotec.app.data.models.response.authentication.PasswordResetSetResponse;

/**
 * Sets a new password with the emailed code, then signs the user in with the returned hash.
 */
public class SetPassPresenterImpl implements SetPassPresenter {

    private final SetPassView mSetPassView;
    private final SetPassProvider mSetPassProvider;

    public SetPassPresenterImpl(SetPassView setPassView) {
        mSetPassView = setPassView;
        // The provider keeps this presenter so it can deliver answers, and one provider is built
        // per presenter.
        mSetPassProvider = new SetPassProviderImpl(this);
    }

    @Override
    public void setNewPassword(String confirmationCode, String password, String emailAddress, String apiKey) {
        mSetPassView.showLoading();
        mSetPassProvider.setNewPassword(confirmationCode, password, emailAddress, apiKey);
    }

    @Override
    public void login() {
        mSetPassView.showLoading();
        mSetPassProvider.authorise();
    }

    @Override
    public void onChangePasswordCompleted(PasswordResetSetResponse passwordResetSetResponse) {
        mSetPassView.hideLoading();
        mSetPassView.onChangePasswordCompleted(passwordResetSetResponse);
    }

    @Override
    public void onAuthenticationCompleted(AuthorizationResponse authorizationResponse) {
        mSetPassView.hideLoading();
        mSetPassView.onAuthenticationCompleted(authorizationResponse);
    }

    @Override
    public void onError(String message) {
        // Errors from both steps arrive here, so this call alone does not tell the view which
        // request failed.
        mSetPassView.hideLoading();
        mSetPassView.onError(message);
    }

    @Override
    public void unSubscribe() {
        // Drops the provider's pending requests; call it when the view is torn down.
        mSetPassProvider.unSubscribe();
    }
}
