/*
 * Read-only gallery photo with its owner User; unlike Photo, it is neither a Realm object nor
 * Parcelable, and it keeps its id as a String.
 */
package com.talnotec.app.data.models.response.homefeed;

/**
 * A photo of the photo gallery.
 */
public class PhotoItemResponse {
    private String id;
    private User owner;
    private String url;
    private float ratio;
    private int rate;

    public String getId() {
        return id;
    }

    public User getOwner() {
        return owner;
    }

    public String getUrl() {
        return url;
    }

    public float getRatio() {
        return ratio;
    }

    public int getRate() {
        return rate;
    }
}
