/*
 * A single call taking the notification's integer id, with no result returned.
 */
package com.talnotec.app.main.notifications

/**
 * A screen that can mark a notification as viewed, e.g. when a push notification is opened.
 */
interface NotificationMarker {
    fun markNotificationAsViewed(id: Int)
}
