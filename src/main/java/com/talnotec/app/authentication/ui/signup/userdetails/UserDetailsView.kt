/*
 * Screen side of sign-up: loading is shown around each request, followed by the sign-up result,
 * the authorisation result or an error message.
 */
package com.talnotec.app.authentication.ui.signup.userdetails

import com.talnotec.app.data.models.response.authentication.AuthorizationResponse

interface UserDetailsView {
    fun onError(errorMessage: String)
    fun showLoading()
    fun hideLoading()
    fun onSignUpCompleted(responseModel: SignUpResponseModel)
    fun onAuthenticationCompleted(authorizationResponse: AuthorizationResponse)
}
