/*
 * Result of a notifications page request: the response, a failure, or no network connection.
 */
package com.talnotec.app.main.notifications

import com.talnotec.app.data.models.response.main.NotificationsResponse

interface NotificationsFetchListener {
    fun onNotificationsReceived(notificationsResponse: NotificationsResponse)
    fun onFetchFailed(error: Throwable)
    fun onNoNetworkConnection()
}
