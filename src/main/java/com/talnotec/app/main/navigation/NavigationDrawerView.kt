/*
 * Receives the drawer's notification count, or an error message to show.
 */
package com.talnotec.app.main.navigation

interface NavigationDrawerView {

    fun updateNotificationsCounts(notificationsCount: Int)

    fun onErrorNotificationsCount(errorMessage: String)
}
