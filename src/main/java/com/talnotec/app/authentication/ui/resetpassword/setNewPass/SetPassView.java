/*
 * Screen side of the set-password flow: loading is shown and hidden around each request, and then
 * the matching completion or onError is called.
 */
package com.talnotec.app.authentication.ui.resetpassword.setNewPass;

import com.talnotec.app.data.models.response.authentication.AuthorizationResponse;
import com.talnotec.app.data.models.response.authentication.PasswordResetSetResponse;

public interface SetPassView {
    void showLoading();

    void hideLoading();

    void onError(String message);

    void onChangePasswordCompleted(PasswordResetSetResponse passwordResetSetResponse);

    void onAuthenticationCompleted(AuthorizationResponse authorizationResponse);
}
