/*
 * Looks up the app environment for an API key and answers through an EnvironmentProviderResponse
 * callback. hasInAppEnabled answers at once for a Context. unSubscribe is the third call.
 */
package com.talnotec.app.main.mainActivity

import android.content.Context
import com.talnotec.app.data.models.authentication.AppEnvironmentResponse

interface EnvironmentProvider {
    fun getAppEnvironment(apiKey: String, callback: EnvironmentProviderResponse.Callback<AppEnvironmentResponse>)
    fun hasInAppEnabled(context: Context): Boolean
    fun unSubscribe()
}
