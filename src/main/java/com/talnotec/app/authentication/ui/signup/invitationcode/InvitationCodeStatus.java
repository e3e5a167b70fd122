/*
 * Three outcomes of an invitation code check: valid, rejected, or failed.
 */
package com.talnotec.app.authentication.ui.signup.invitationcode;

public interface InvitationCodeStatus {
    void onInvitationCodeValid();
    void onInvitationCodeInvalid(String errorMessage);
    void onFailedToValidateCode(Throwable throwable, String uuid);
}
