/*
 * Non-instantiable holder for the Callback interface that environment requests report through.
 */
package com.talnotec.app.main.mainActivity

class EnvironmentProviderResponse private constructor() {
    interface Callback<T> {
        fun onResult(result: T)
        fun onNoNetwork()
        fun onError(t: Throwable?, errorMessage: String?)
    }
}
