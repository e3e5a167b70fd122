/*
 * Each request carries its own listener; pages are chosen by last id and direction, and
 * unSubscribe is the teardown call.
 */
package com.talnotec.app.main.notifications;

/**
 * Backend access for the notifications list.
 */
public interface NotificationsProvider {
    void viewNotification(int notificationId, NotificationUpdateStatus notificationUpdateStatus);

    void getNotifications(String lastId, String direction, NotificationsFetchListener notificationsFetchListener);

    void getVideoById(String videoId, GetVideoListener listener);

    void unSubscribe();
}
