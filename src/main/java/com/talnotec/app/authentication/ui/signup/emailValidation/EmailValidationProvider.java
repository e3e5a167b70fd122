/*
 * Data side of email registration: it starts the request and cancels pending ones.
 */
package com.talnotec.app.authentication.ui.signup.emailValidation;

public interface EmailValidationProvider {
    void registerEmail(String email, String apiKey);

    void unSubscribe();
}
