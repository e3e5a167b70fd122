/*
 * Result of marking a notification viewed: success, or the error.
 */
package com.talnotec.app.main.notifications

interface NotificationUpdateStatus {
    fun onNotificationViewed()
    fun onFailedToViewNotification(error: Throwable)
}
