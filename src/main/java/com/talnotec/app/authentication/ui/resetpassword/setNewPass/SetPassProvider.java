/*
 * Data side of the set-password screen: one call per request, plus unSubscribe to cancel both.
 */
package com.talnotec.app.authentication.ui.resetpassword.setNewPass;

public interface SetPassProvider {
    void setNewPassword(String confirmationCode, String password, String emailAddress, String apiKey);

    void authorise();

    void unSubscribe();
}
