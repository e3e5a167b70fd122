/*
 * Contract for sending the confirmation code: registerEmail starts it, and the two callbacks carry
 * the answer back.
 */
package com.talnotec.app.authentication.ui.signup.emailValidation;

import com.talnotec.app.data.models.response.authentication.MessageResponse;

public interface EmailValidationPresenter {
    void registerEmail(String email, String apiKey);

    void onEmailValidationCompleted(MessageResponse messageResponse);

    void onEmailValidationError(String errorMessage);

    void unSubscribe();
}
