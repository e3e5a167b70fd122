/*
 * Data side of sign-up and also of user settings. Besides the sign-up and authorise calls, it
 * reads, updates, deletes and validates users, and answers those through an ActionCallback instead
 * of a presenter. Sign-up takes a non-null email address, so callers must resolve null first, as
 * UserPresenterImpl does.
 */
package com.talnotec.app.authentication.ui.signup.userdetails

import com.talnotec.app.data.models.response.homefeed.DeleteUserResponse
import com.talnotec.app.data.models.response.settings.ModifyUserResponse
import com.talnotec.app.data.models.response.settings.UserResponse
import com.talnotec.app.data.models.response.settings.UserValidationResponse
import com.talnotec.app.main.settings.UserSettingsProviderResponse
import java.io.File

interface UserDetailsProvider {
    fun signUp(
        file: File,
        apiKey: String,
        emailAddress: String,
        confirmationCode: String,
        firstName: String,
        lastName: String,
        password: String
    )

    fun signUpWithoutAvatar(
        apiKey: String,
        emailAddress: String,
        confirmationCode: String,
        firstName: String,
        lastName: String,
        password: String
    )

    fun authorise()
    fun unSubscribe()
    fun getUser(userId: String, callback: UserSettingsProviderResponse.ActionCallback<UserResponse>)
    /**
     * avatar may be null, but the names, username and aboutMe may not.
     */
    fun updateUser(
        userId: String,
        firstName: String,
        lastName: String,
        username: String,
        avatar: File?,
        aboutMe: String,
        callback: UserSettingsProviderResponse.ActionCallback<ModifyUserResponse>
    )

    /**
     * userId is nullable here, unlike in getUser and updateUser.
     */
    fun deleteUser(userId: String?, callback: UserSettingsProviderResponse.ActionCallback<DeleteUserResponse>)
    fun isUsernameValid(username: String, callback: UserSettingsProviderResponse.ActionCallback<UserValidationResponse>)
}
