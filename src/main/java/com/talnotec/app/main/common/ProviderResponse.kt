/*
 * Declares a generic callback with result, error and no-network outcomes.
 */
package com.talnotec.app.main.common

abstract class ProviderResponse {
    interface ActionCallback<T> {
        fun onResult(result: T)
        fun onError(th: Throwable?, errorMessage: String?)
        fun onNoNetwork()
    }
}
