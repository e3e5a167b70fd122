/*
 * Callback through which splash providers report a result, an error with message, or no network.
 */
package com.talnotec.app.authentication.ui.splashscreen

class SplashProviderResponse private constructor() {

    interface Callback<T> {

        fun onResult(result: T)
        fun onError(t: Throwable?, errorMessage: String?)
        fun onNoNetwork()
    }
}
