/*
 * LIVE_VIDEO messages get a fixed notification id, and every other message gets a time-based one.
 */
package com.talnotec.app.fcm;

/**
 * Kind of a push message: a live video starting, or anything else.
 */
public enum NotificationType {
    LIVE_VIDEO,
    OTHER
}
