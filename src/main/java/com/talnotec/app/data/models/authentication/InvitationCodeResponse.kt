/*
 * Gson maps the JSON keys valid and message; when valid is absent, isValid keeps its false
 * default.
 */
package com.talnotec.app.data.models.authentication

import com.google.gson.annotations.SerializedName

/**
 * Whether an invitation code is accepted, with the backend's message about it.
 */
class InvitationCodeResponse {

    @SerializedName("valid")
    val isValid: Boolean = false

    @SerializedName("message")
    val message: String? = null
}
