/*
 * Ties push-token registration to two saved flags. registerDeviceIfNeeded checks the flags,
 * fetches the current token asynchronously and hands it to sendRegistrationToServer, which saves
 * the token and sends it through FirebaseProviderImpl. The messaging service calls that same
 * method when the token changes. unregisterDevice reads the saved token back and asks the provider
 * to drop it.
 */
package com.talnotec.app.fcm

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.talnotec.app.main.livestream.FirebaseProviderImpl
import com.talnotec.app.sharedpreferences.PersistedPreferences

/**
 * Keeps this device's push token registered with the backend while the user is signed in, and
 * unregisters it at logout.
 */
class FCMMain(private val context: Context) {

    private val firebaseProvider: FirebaseProvider = FirebaseProviderImpl()

    /**
     * Registers the current token when the user has push notifications on and the last
     * registration did not succeed.
     */
    fun registerDeviceIfNeeded() {
        val preferences = PersistedPreferences.getInstance()
        // Returns early unless notifications are on and no registration is recorded; when neither
        // key is saved, the false defaults mean nothing is sent.
        if (!preferences.getBooleanValue(context, PUSH_NOTIFICATION_ENABLED, false)
            || preferences.getBooleanValue(context, DEVICE_REGISTERED, false)) {
            return
        }
        // A failed or empty token fetch sends nothing and records nothing here, so a later call
        // tries again.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let { sendRegistrationToServer(it) }
            }
        }
    }

    fun sendRegistrationToServer(token: String) {
        PersistedPreferences.getInstance().saveToken(context, token)
        firebaseProvider.sendToken(token, NETWORK, context)
    }

    /**
     * Sends the unregistration of the saved token, then runs onUnregisterSent.
     */
    fun unregisterDevice(onUnregisterSent: (() -> Unit)?) {
        val token = PersistedPreferences.getInstance().getStringValue(context, PUSH_TOKEN, null)
        if (!token.isNullOrEmpty()) {
            firebaseProvider.unregister(token, context)
        }
        // The callback runs right after the unregister call returns, and it also runs when no
        // token was saved.
        onUnregisterSent?.invoke()
    }

    companion object {
        private const val NETWORK = "fcm"
        private const val PUSH_NOTIFICATION_ENABLED = "push_notification_enabled"
        // Keys PersistedPreferences.setDeviceRegisteredSuccessfully and saveToken write under.
        private const val DEVICE_REGISTERED = "device_registered"
        private const val PUSH_TOKEN = "push_token"
    }
}
