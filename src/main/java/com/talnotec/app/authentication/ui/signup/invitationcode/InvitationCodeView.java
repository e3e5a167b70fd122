/*
 * Screen side of the invitation code check, receiving from InvitationCodePresenter the same three
 * outcomes as InvitationCodeStatus.
 */
package com.talnotec.app.authentication.ui.signup.invitationcode;

import com.talnotec.app.common.MvpView;

public interface InvitationCodeView extends MvpView {
    void onInvitationCodeValid();
    void onInvitationCodeInvalid(String errorMessage);
    void onFailedToValidateInvitationCode(Throwable throwable, String uuid);
}
