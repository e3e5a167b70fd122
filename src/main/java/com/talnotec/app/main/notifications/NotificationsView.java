/*
 * Screen side of notifications: loading indicator, a page with its direction, a viewed id, a
 * fetched live video, and general, authentication and no-network errors.
 */
package com.talnotec.app.main.notifications;

import com.talnotec.app.data.models.response.live.LiveVideo;
import com.talnotec.app.data.models.response.main.NotificationsResponse;

public interface NotificationsView {
    void showLoading();

    void hideLoading();

    void onDataReceived(NotificationsResponse notificationsResponse, String direction);

    void onNotificationViewed(int notificationId);

    void onVideoReceived(LiveVideo liveVideo);

    void onError(String error);

    void onAuthenticationError(String error);

    void onNoNetworkConnection();
}
