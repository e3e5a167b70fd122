/*
 * Turns the email page's requests into provider calls and provider results into view calls,
 * matching every showLoading with a hideLoading on each outcome. Login outcomes arrive through the
 * EmailLoginStatus methods this class implements; authorise outcomes arrive through
 * onAuthoriseCompleted and onAuthoriseError. The provider is constructed with this presenter, and
 * unSubscribe releases it together with the injected InvitationCodeProvider.
 */
package com.talnotec.app.authentication.ui.login

import com.talnotec.app.R
import com.talnotec.app.TalnoTecApp
import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeProvider
import com.talnotec.app.data.models.response.authentication.AuthenticationResponseContent
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse
import com.talnotec.app.main.dependencies.DaggerDataAccessComponent
import javax.inject.Inject

/**
 * Logs in with email and password, then authorises the new session; results go to the view.
 */
class EmailFragmentPresenterImpl(private val emailFragmentView: EmailFragmentView) :
    EmailFragmentPresenter, EmailLoginStatus {

    @Inject
    lateinit var invitationCodeProvider: InvitationCodeProvider

    /**
     * Property initializers run in declaration order before init, so this provider is built before
     * invitationCodeProvider is injected.
     */
    private val emailFragmentProvider: EmailFragmentProvider = EmailFragmentProviderImpl(this)

    init {
        // Runs during construction, so invitationCodeProvider is set before any public method can
        // be called.
        DaggerDataAccessComponent.create().inject(this)
    }

    override fun emailLogin(email: String, password: String, platform: String, apiKey: String) {
        emailFragmentView.showLoading()
        // Passes itself again as the EmailLoginStatus that receives this request's outcome.
        emailFragmentProvider.emailLogin(email, password, platform, apiKey, this)
    }

    override fun authorise() {
        emailFragmentView.showLoading()
        emailFragmentProvider.authorise()
    }

    override fun onEmailLoginSuccess(authenticationResponseContent: AuthenticationResponseContent) {
        emailFragmentView.hideLoading()
        emailFragmentView.onEmailLoginCompleted(authenticationResponseContent)
    }

    override fun onFailedToLogin(errorMessage: String, uuid: String) {
        emailFragmentView.hideLoading()
        emailFragmentView.onEmailLoginError(errorMessage, uuid)
    }

    override fun onNoNetworkConnection() {
        emailFragmentView.hideLoading()
        // No response exists without a network, so the uuid is empty and the message comes from
        // the app's string resource.
        emailFragmentView.onEmailLoginError(
            TalnoTecApp.getInstance().getString(R.string.no_internet_connection_message), "")
    }

    override fun onAuthoriseCompleted(authorizationResponse: AuthorizationResponse) {
        emailFragmentView.hideLoading()
        emailFragmentView.onAuthoriseCompleted(authorizationResponse)
    }

    override fun onAuthoriseError(errorMessage: String) {
        emailFragmentView.hideLoading()
        emailFragmentView.onAuthoriseError(errorMessage)
    }

    override fun unSubscribe() {
        emailFragmentProvider.unSubscribe()
        invitationCodeProvider.unSubscribe()
    }
}
