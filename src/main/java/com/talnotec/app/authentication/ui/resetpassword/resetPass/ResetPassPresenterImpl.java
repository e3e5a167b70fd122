/*
 * Turns a reset request into a loading state on the view plus a call to the provider, and turns
 * the provider's answers back into view calls. Each answer hides the loading indicator before the
 * result or error reaches the view.
 */
package com.talnotec.app.authentication.ui.resetpassword.resetPass;

import com.talnotec.app.data.models.response.main.RegisterDeviceResponse;

/**
 * Requests a password reset code for an email address and passes the outcome to the view.
 */
public class ResetPassPresenterImpl implements ResetPassPresenter {

    private final ResetPassView mResetPassView;
    private final ResetPassProvider mResetPassProvider;

    public ResetPassPresenterImpl(ResetPassView resetPassView) {
        mResetPassView = resetPassView;
        // The provider is given this presenter so that it can call onPasswordResetCompleted or
        // onError back; each presenter builds its own provider.
        mResetPassProvider = new ResetPassProviderImpl(this);
    }

    @Override
    public void resetPassword(String emailAddress, String apiKey) {
        // Loading is shown before the request so that the hideLoading in either callback has
        // something to close.
        mResetPassView.showLoading();
        mResetPassProvider.resetPassword(emailAddress, apiKey);
    }

    @Override
    public void onPasswordResetCompleted(RegisterDeviceResponse registerDeviceResponse) {
        mResetPassView.hideLoading();
        mResetPassView.onPasswordResetCompleted(registerDeviceResponse);
    }

    @Override
    public void onError(String message) {
        mResetPassView.hideLoading();
        mResetPassView.onError(message);
    }

    @Override
    public void unSubscribe() {
        // This only forwards to the provider; the presenter keeps no request state of its own.
        mResetPassProvider.unSubscribe();
    }
}
