/*
 * Callback contract for the app-environment check's outcome: a failure message, invitation codes
 * required, or open sign-up with the full response.
 */
package com.talnotec.app.authentication.ui.signup.invitationcode

import com.talnotec.app.data.models.authentication.AppEnvironmentResponse

interface InvitationCodeAvailability {
    fun onFailedToFetchInvitationCodeStatus(errorMessage: String)
    fun onInvitationCodeAvailable()
    fun onSignUpModeAll(appEnvironmentResponse: AppEnvironmentResponse)
}
