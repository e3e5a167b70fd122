/*
 * Connects the invitation code screen to InvitationCodeProvider by handing each code to the
 * provider, with a callback that relays the outcome to whichever view is attached at that moment.
 */
package com.talnotec.app.authentication.ui.signup.invitationcode;

import com.talnotec.app.common.Presenter;

public class InvitationCodePresenter implements Presenter<InvitationCodeView> {
    private InvitationCodeProvider invitationCodeProvider;
    private InvitationCodeView invitationCodeView;

    public InvitationCodePresenter() {
        // Each presenter owns its own provider, created here with no arguments.
        this.invitationCodeProvider = new InvitationCodeProvider();
    }

    public void checkInvitationCodeValid(String invitationCode) {
        // The anonymous InvitationCodeStatus reads invitationCodeView when each result arrives,
        // not when the request starts.
        invitationCodeProvider.checkInvitationCode(invitationCode, new InvitationCodeStatus() {
            @Override
            public void onInvitationCodeValid() {
                // invitationCodeView becomes null after detachView, so a result that arrives after
                // detach is dropped in any of these callbacks.
                if (invitationCodeView != null) {
                    invitationCodeView.onInvitationCodeValid();
                }
            }

            @Override
            public void onInvitationCodeInvalid(String errorMessage) {
                if (invitationCodeView != null) {
                    invitationCodeView.onInvitationCodeInvalid(errorMessage);
                }
            }

            @Override
            public void onFailedToValidateCode(Throwable throwable, String uuid) {
                if (invitationCodeView != null) {
                    invitationCodeView.onFailedToValidateInvitationCode(throwable, uuid);
                }
            }
        });
    }

    @Override
    public void attachView(InvitationCodeView view) {
        invitationCodeView = view;
    }

    @Override
    public void detachView() {
        invitationCodeView = null;

    }
}
