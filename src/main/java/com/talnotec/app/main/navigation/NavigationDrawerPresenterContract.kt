/*
 * Presenter calls for the drawer: load the notifications count, and unSubscribe.
 */
package com.talnotec.app.main.navigation

interface NavigationDrawerPresenterContract {
    fun getNotificationsCount()
    fun unSubscribe()
}
