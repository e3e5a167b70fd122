/*
 * Carries one notification's text, type, asset, target uri, numeric id, timestamp and viewed
 * state. Only viewed can be changed through this class. Two checks classify the notification by
 * searching the uri for a wall keyword.
 */
package com.talnotec.app.data.models.response.main;

import android.text.TextUtils;

public class NotificationItemData {
    private static final String FAN_WALL = "fanwall";
    private static final String PREMIUM_WALL = "premiumwall";

    private String msg;
    private String title;
    private String type;
    private NotificationAsset asset;
    private String uri;
    private int id;
    private long ts;
    private boolean viewed;

    public int getId() {
        return id;
    }

    public long getTs() {
        return ts;
    }

    public boolean getViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public NotificationAsset getNotificationAsset() {
        return asset;
    }

    public String getUri() {
        return uri;
    }

    /**
     * A null or empty uri yields false. Otherwise any uri containing "fanwall" anywhere yields
     * true, for example "app/fanwall/7".
     */
    public boolean isAssociatedWithFanWall() {
        if (!TextUtils.isEmpty(uri)) {
            return uri.contains(FAN_WALL);
        }
        return false;
    }

    /**
     * Same rule with "premiumwall". That text does not include "fanwall", so a premium-wall uri
     * makes only this check true unless it contains both keywords.
     */
    public boolean isAssociatedWithPremiumWall() {
        if (!TextUtils.isEmpty(uri)) {
            return uri.contains(PREMIUM_WALL);
        }
        return false;
    }
}
