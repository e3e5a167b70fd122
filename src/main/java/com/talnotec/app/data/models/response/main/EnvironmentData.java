/*
 * Read-only count; an int that reads 0 when it is never filled, the same as none unread.
 */
package com.talnotec.app.data.models.response.main;

/**
 * The signed-in user's environment: how many notifications are unread.
 */
public class EnvironmentData {
    private int notificationsCount;

    public int getNotificationsCount() {
        return notificationsCount;
    }
}
