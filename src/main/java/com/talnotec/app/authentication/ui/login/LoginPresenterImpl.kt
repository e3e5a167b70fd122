/*
 * Maps the three InvitationCodeAvailability outcomes onto the view. An available code means a code
 * is required, sign-up mode all means none is needed, and a failure passes its message on. Every
 * outcome hides the loading that checkSignUpMode showed.
 */
package com.talnotec.app.authentication.ui.login

import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeAvailability
import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeProvider
import com.talnotec.app.data.models.authentication.AppEnvironmentResponse
import com.talnotec.app.main.dependencies.DaggerDataAccessComponent
import javax.inject.Inject

/**
 * Finds out from the app environment whether signing up needs an invitation code.
 */
class LoginPresenterImpl(private val loginView: LoginView) : LoginPresenter, InvitationCodeAvailability {

    @Inject
    lateinit var provider: InvitationCodeProvider

    init {
        // Sets provider during construction, so checkSignUpMode can use it immediately.
        DaggerDataAccessComponent.create().inject(this)
    }

    override fun checkSignUpMode() {
        loginView.showLoading()
        provider.getAppEnvironment(this)
    }

    override fun onInvitationCodeAvailable() {
        loginView.hideLoading()
        loginView.onSignUpModeReceived(true)
    }

    override fun onSignUpModeAll(appEnvironmentResponse: AppEnvironmentResponse) {
        loginView.hideLoading()
        // The response is not read; which callback ran decides the mode.
        loginView.onSignUpModeReceived(false)
    }

    override fun onFailedToFetchInvitationCodeStatus(errorMessage: String) {
        loginView.hideLoading()
        loginView.onSignUpModeError(errorMessage)
    }

    override fun unSubscribe() {
        provider.unSubscribe()
    }
}
