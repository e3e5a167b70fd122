/*
 * Gson fills the single data field from the JSON key named data.
 */
package com.talnotec.app.data.models.authentication

import com.google.gson.annotations.SerializedName

/**
 * The app environment call's answer; data is null when the JSON leaves it out.
 */
class AppEnvironmentResponse {

    @SerializedName("data")
    val data: AppEnvironment? = null
}
