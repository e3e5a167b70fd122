/*
 * Contract for the user details page: sign up with or without an avatar file, then authorise, with
 * results through the three callbacks. emailAddress may be null here, unlike in the provider.
 */
package com.talnotec.app.authentication.ui.signup.userdetails

import com.talnotec.app.data.models.response.authentication.AuthorizationResponse
import java.io.File

interface UserDetailsPresenter {
    fun signUp(
        file: File,
        apiKey: String,
        emailAddress: String?,
        confirmationCode: String,
        firstName: String,
        lastName: String,
        password: String
    )

    fun signUpWithoutAvatar(
        apiKey: String,
        emailAddress: String?,
        confirmationCode: String,
        firstName: String,
        lastName: String,
        password: String
    )

    fun authorise()
    fun onError(errorMessage: String)
    fun onSignUpCompleted(signUpResponseModel: SignUpResponseModel)
    fun onAuthenticationCompleted(authorizationResponse: AuthorizationResponse)
}
