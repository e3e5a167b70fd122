/*
 * Contract for requesting a password reset: resetPassword starts it, the two callbacks report the
 * answer, and unSubscribe stops pending work.
 */
package com.talnotec.app.authentication.ui.resetpassword.resetPass;

import com.talnotec.app.data.models.response.main.RegisterDeviceResponse;

public interface ResetPassPresenter {
    void resetPassword(String emailAddress, String apiKey);

    void onPasswordResetCompleted(RegisterDeviceResponse registerDeviceResponse);

    void onError(String message);

    void unSubscribe();
}
