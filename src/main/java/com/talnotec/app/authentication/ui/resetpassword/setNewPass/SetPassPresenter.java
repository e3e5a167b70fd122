/*
 * Two-step contract for a new password: setNewPassword sends the mailed code with the new
 * password, and login authorises. Each step reports through its own completed callback, and both
 * steps share onError.
 */
package com.talnotec.app.authentication.ui.resetpassword.setNewPass;

import com.talnotec.app.data.models.response.authentication.AuthorizationResponse;
import com.talnotec.app.data.models.response.authentication.PasswordResetSetResponse;

public interface SetPassPresenter {
    void setNewPassword(String confirmationCode, String password, String emailAddress, String apiKey);

    void login();

    void onChangePasswordCompleted(PasswordResetSetResponse passwordResetSetResponse);

    void onAuthenticationCompleted(AuthorizationResponse authorizationResponse);

    void onError(String message);

    void unSubscribe();
}
