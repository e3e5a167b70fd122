/*
 * Data side of the reset flow: it sends the reset request and cancels pending work.
 */
package com.talnotec.app.authentication.ui.resetpassword.resetPass;

public interface ResetPassProvider {
    void resetPassword(String emailAddress, String apiKey);

    void unSubscribe();
}
