/*
 * Plain mutable holder filled field by field through setters; rate is read only through
 * isPhotoFree.
 */
package com.talnotec.app.main.homefeed.data;

import com.talnotec.app.data.models.response.homefeed.User;

/**
 * A photo of the photo galleries as the gallery screens show it.
 */
public class GalleryImage {
    private String imageId;
    private User owner;
    private String url;
    private float ratio;
    private float rate;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /** Free unless it carries the premium rate, as PhotoUtils judges a post's photos. */
    public boolean isPhotoFree() {
        // An exact comparison: a rate of 0 is free, and any other value, such as 0.5, is not.
        return rate == 0;
    }
}
