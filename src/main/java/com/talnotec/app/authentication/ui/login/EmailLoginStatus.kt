/*
 * Implemented by EmailFragmentPresenterImpl; onNoNetworkConnection carries no message, so the
 * receiver supplies its own text and uuid.
 */
package com.talnotec.app.authentication.ui.login

import com.talnotec.app.data.models.response.authentication.AuthenticationResponseContent

/**
 * Outcome of an email login request: exactly one of these is called per request.
 */
interface EmailLoginStatus {
    fun onEmailLoginSuccess(authenticationResponseContent: AuthenticationResponseContent)
    fun onFailedToLogin(errorMessage: String, uuid: String)
    fun onNoNetworkConnection()
}
