/*
 * Gson model of app environment flags plus a button URI and text. Fields keep their initializer
 * defaults (zero, false or null) when their JSON keys are missing.
 */
package com.talnotec.app.data.models.authentication

import com.google.gson.annotations.SerializedName

class AppEnvironment {

    @SerializedName("artistId")
    val artistId = 0

    @SerializedName("hasSubscriptions")
    val hasSubscriptions = false

    @SerializedName("invitationMode")
    val isInvitationCodeAvailable: Boolean = false

    @SerializedName("hasWeb3")
    val hasWeb3: Boolean = false

    @SerializedName("whBtnUri")
    val buttonUri: String? = null

    @SerializedName("whBtnText")
    val buttonText: String? = null

    @SerializedName("fanwallAllCanPost")
    private val allFanUsersCanPost = false

    fun canAllFanUsersPost(): Boolean {
        return allFanUsersCanPost
    }
}
