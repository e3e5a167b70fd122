/*
 * Screen side of the reset flow: showLoading and hideLoading bracket each request, and then a
 * result or an error arrives.
 */
package com.talnotec.app.authentication.ui.resetpassword.resetPass;

import com.talnotec.app.data.models.response.main.RegisterDeviceResponse;

public interface ResetPassView {
    void showLoading();

    void hideLoading();

    void onPasswordResetCompleted(RegisterDeviceResponse response);

    void onError(String message);
}
