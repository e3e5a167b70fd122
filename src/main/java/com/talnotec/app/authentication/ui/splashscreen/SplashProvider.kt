/*
 * Splash-screen authorisation: the answer goes to the given callback, and unSubscribe cancels
 * pending work.
 */
package com.talnotec.app.authentication.ui.splashscreen

import com.talnotec.app.data.models.response.authentication.AuthorizationResponse

interface SplashProvider {
    fun authorise(callback: SplashProviderResponse.Callback<AuthorizationResponse>)
    fun unSubscribe()
}
