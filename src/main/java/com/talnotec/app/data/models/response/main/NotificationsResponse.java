/*
 * Read-only page of NotificationItemData; edge reads false when it is never filled, meaning more
 * pages may follow, and is read through isEdge.
 */
package com.talnotec.app.data.models.response.main;

import java.util.List;

/**
 * A page of notifications; edge is true when no further page exists in that direction.
 */
public class NotificationsResponse {
    private List<NotificationItemData> data;
    private boolean edge;

    public List<NotificationItemData> getData() {
        return data;
    }

    public boolean isEdge() {
        return edge;
    }
}
