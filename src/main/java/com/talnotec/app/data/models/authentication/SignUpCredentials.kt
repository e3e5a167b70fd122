package com.talnotec.app.data.models.authentication

import android.net.Uri

/**
 * What the user entered on the sign-up details screen.
 */
class SignUpCredentials(
    val avatar: Uri?,
    val emailAddress: String?,
    val confirmationCode: String,
    val firstName: String,
    val lastname: String,
    val password: String,
    val retypePassword: String
)
