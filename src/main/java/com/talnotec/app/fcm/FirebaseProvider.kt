/*
 * FCMMain calls sendToken with the network "fcm" and calls unregister with the saved token.
 */
package com.talnotec.app.fcm

import android.content.Context

/**
 * Registers and unregisters this device's push token with the backend.
 */
interface FirebaseProvider {
    fun sendToken(token: String, network: String, context: Context)
    fun unregister(token: String, context: Context)
    fun unSubscribe()
}
