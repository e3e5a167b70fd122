/*
 * emailLogin takes its result callback on each call; authorise and unSubscribe take none.
 */
package com.talnotec.app.authentication.ui.login

interface EmailFragmentProvider {
    fun emailLogin(email: String, password: String, platform: String, apiKey: String, emailLoginStatus: EmailLoginStatus)
    fun authorise()
    fun unSubscribe()
}
