/*
 * Contract between the email login page and its presenter: two requests, two authorise outcomes,
 * and unSubscribe for teardown.
 */
package com.talnotec.app.authentication.ui.login

import com.talnotec.app.data.models.response.authentication.AuthorizationResponse

interface EmailFragmentPresenter {
    fun emailLogin(email: String, password: String, platform: String, apiKey: String)
    fun authorise()
    fun onAuthoriseCompleted(authorizationResponse: AuthorizationResponse)
    fun onAuthoriseError(errorMessage: String)
    fun unSubscribe()
}
