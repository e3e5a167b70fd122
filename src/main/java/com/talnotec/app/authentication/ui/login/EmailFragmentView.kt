/*
 * Callbacks from the presenter to the email page: a login result or an error with its uuid, an
 * authorise result or error, and loading on and off.
 */
package com.talnotec.app.authentication.ui.login

import com.talnotec.app.data.models.response.authentication.AuthenticationResponseContent
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse

interface EmailFragmentView {
    fun onEmailLoginCompleted(authenticationResponseContent: AuthenticationResponseContent)
    fun onEmailLoginError(errorMessage: String, uuid: String)
    fun onAuthoriseCompleted(authorizationResponse: AuthorizationResponse)
    fun onAuthoriseError(errorMessage: String)
    fun showLoading()
    fun hideLoading()
}
