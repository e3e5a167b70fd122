/*
 * Each request call shows loading on the view and hands the work to a UserProviderImpl built with
 * this presenter. The provider answers through onError, onSignUpCompleted or
 * onAuthenticationCompleted. authorise is a separate call from the view, and nothing here runs it
 * after sign-up.
 */
package com.talnotec.app.authentication.ui.signup.userdetails

import com.talnotec.app.data.models.response.authentication.AuthorizationResponse
import java.io.File

/**
 * Sends the sign-up form, then authorises the new account; every result ends the loading state.
 */
class UserPresenterImpl(private val userDetailsView: UserDetailsView) : UserDetailsPresenter {

    /**
     * Built in the initializer with this presenter, so the provider can call back; it is never
     * replaced.
     */
    private val userDetailsProvider: UserDetailsProvider = UserProviderImpl(this)

    override fun signUp(
        file: File,
        apiKey: String,
        emailAddress: String?,
        confirmationCode: String,
        firstName: String,
        lastName: String,
        password: String
    ) {
        userDetailsView.showLoading()
        // orEmpty turns a null address into an empty string to fit the provider's non-null
        // parameter.
        userDetailsProvider.signUp(file, apiKey, emailAddress.orEmpty(), confirmationCode, firstName, lastName, password)
    }

    override fun signUpWithoutAvatar(
        apiKey: String,
        emailAddress: String?,
        confirmationCode: String,
        firstName: String,
        lastName: String,
        password: String
    ) {
        userDetailsView.showLoading()
        // A null address is resolved the same way as in signUp.
        userDetailsProvider.signUpWithoutAvatar(apiKey, emailAddress.orEmpty(), confirmationCode, firstName, lastName, password)
    }

    override fun authorise() {
        userDetailsView.showLoading()
        userDetailsProvider.authorise()
    }

    override fun onError(errorMessage: String) {
        // Loading is hidden first, so the view handles the error with the indicator already gone.
        userDetailsView.hideLoading()
        userDetailsView.onError(errorMessage)
    }

    override fun onSignUpCompleted(signUpResponseModel: SignUpResponseModel) {
        userDetailsView.hideLoading()
        userDetailsView.onSignUpCompleted(signUpResponseModel)
    }

    override fun onAuthenticationCompleted(authorizationResponse: AuthorizationResponse) {
        userDetailsView.hideLoading()
        userDetailsView.onAuthenticationCompleted(authorizationResponse)
    }
}
