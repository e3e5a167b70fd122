package com.talnotec.app.data.models.authentication

/**
 * What the user typed to set a new password after a reset.
 */
class ResetPasswordCredentials(
    val emailAddress: String?,
    val confirmationCode: String,
    val password: String
)
