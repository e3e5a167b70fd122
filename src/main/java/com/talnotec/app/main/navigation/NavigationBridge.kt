/*
 * Only logout returns a value; live video and settings are plain notifications, and settings
 * carries the wallet and subscriptions flags.
 */
package com.talnotec.app.main.navigation

/**
 * Navigation actions a drawer host carries out itself.
 */
interface NavigationBridge {
    /**
     * @return true when the caller should go on and log the user out
     */
    fun logout(): Boolean

    fun liveVideoItemSelected()

    fun settingsItemSelected(showWallet: Boolean, showSubscriptions: Boolean)
}
