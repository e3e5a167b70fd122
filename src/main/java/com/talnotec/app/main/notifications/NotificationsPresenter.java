/*
 * Presenter calls for the notifications screen: paging by last id and direction, marking viewed,
 * fetching a video by id, result and error callbacks, and unSubscribe.
 */
package com.talnotec.app.main.notifications;

import com.talnotec.app.data.models.response.main.NotificationsResponse;

public interface NotificationsPresenter {
    void viewNotification(int notificationId);

    void getNotifications(String lastId, String direction);

    void getVideoById(String videoId);

    void onDataReceived(NotificationsResponse notificationsResponse, String direction);

    void onNoNetworkConnection();

    void onError(String error);

    void onNotificationViewed(int notificationId);

    void unSubscribe();
}
