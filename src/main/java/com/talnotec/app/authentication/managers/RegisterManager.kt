/*
 * A two-method callback contract: the caller decides whether the push page comes first or the
 * splash screen opens at once.
 */
package com.talnotec.app.authentication.managers

/**
 * Implemented by the authentication host: leaves authentication for the splash screen once the
 * user is signed in.
 */
interface RegisterManager {
    /**
     * @param askForPushNotifications true shows the push notification page first, its answer then
     * opens the splash screen
     */
    fun goToSplashScreenActivity(askForPushNotifications: Boolean)

    fun openSplashScreen()
}
