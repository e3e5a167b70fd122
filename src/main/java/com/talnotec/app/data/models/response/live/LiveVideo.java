/*
 * Serializable record of one recorded stream, with its owner User. Gson maps the JSON key "public"
 * onto publicParameter, because public is a Java keyword. isFree and isHidden are derived from
 * rate and publicParameter. Title, rate and the public flag have setters, so an edit made in the
 * app changes what those checks return.
 */
package com.talnotec.app.data.models.response.live;

import com.google.gson.annotations.SerializedName;
import com.talnotec.app.data.models.response.homefeed.User;
import com.talnotec.app.utility.Utils;

import java.io.Serializable;

/**
 * A recorded live stream of the live archives. rate "0" is free; a video that is not public is
 * hidden from fans.
 */
public class LiveVideo implements Serializable {
    private String id;
    private String title;
    private User owner;
    private String hls;
    private String thumb;
    private float ratio;
    private String rate;
    @SerializedName("public")
    private boolean publicParameter;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public User getOwner() {
        return owner;
    }

    public String getHls() {
        return hls;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * The thumbnail URL asking the backend for the given width.
     */
    public String getThumb(int width) {
        return Utils.getImageUrlByWidth(thumb, width);
    }

    public float getRatio() {
        return ratio;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Compares strings exactly: "0" is free, while "0.0", " 0" or null are not.
     */
    public boolean isFree() {
        return "0".equals(rate);
    }

    public boolean isPublicParameter() {
        return publicParameter;
    }

    public void setPublicParameter(boolean publicParameter) {
        this.publicParameter = publicParameter;
    }

    /**
     * Always the opposite of isPublicParameter; a flag that was never filled is false, so such a
     * video counts as hidden.
     */
    public boolean isHidden() {
        return !publicParameter;
    }
}
