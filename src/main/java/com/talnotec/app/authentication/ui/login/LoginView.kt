/*
 * Callbacks to the login page: loading on and off, the sign-up mode, or an error.
 */
package com.talnotec.app.authentication.ui.login

interface LoginView {
    fun showLoading()
    fun hideLoading()
    fun onSignUpModeReceived(invitationCodeRequired: Boolean)
    fun onSignUpModeError(errorMessage: String)
}
