/*
 * Screen side: loading is shown around each request, followed by the address on success or a
 * message on failure.
 */
package com.talnotec.app.authentication.ui.signup.emailValidation;

public interface EmailValidationView {
    void showLoading();

    void hideLoading();

    void onEmailValidationCompleted(String email);

    void onEmailValidationError(String errorMessage);
}
