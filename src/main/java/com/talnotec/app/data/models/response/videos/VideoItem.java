/*
 * Holds one video record read from JSON by Gson and exposes it through getters, plus two setters
 * that change rate and visibility on the held object. Fields the JSON leaves out keep Java
 * defaults: 0, false or null.
 */
package com.talnotec.app.data.models.response.videos;

import com.google.gson.annotations.SerializedName;
import com.talnotec.app.data.models.response.homefeed.User;

/**
 * A video of the videos section. type says where it plays from (0 YouTube, 1 Vimeo,
 * 2 file or HLS); rate 0 is free.
 */
public class VideoItem {
    private long id;
    private User owner;
    private String thumb;
    private String videoUrl;
    private int type;
    private float ratio;
    private int rate;
    /**
     * Maps the JSON key public onto this field, because public is a Java keyword and cannot be a
     * field name.
     */
    @SerializedName("public")
    private boolean publicParameter;

    public long getId() {
        return id;
    }

    public String getStringId() {
        return String.valueOf(id);
    }

    public User getOwner() {
        return owner;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getType() {
        return type;
    }

    public float getRatio() {
        return ratio;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    /**
     * A reply without rate leaves it at 0, so such a video counts as free.
     */
    public boolean videoIsFree() {
        return rate == 0;
    }

    public boolean isPublic() {
        return publicParameter;
    }

    /**
     * Encodes the flag as text: true gives "1", false gives "0".
     */
    public String isPublicAsString() {
        return publicParameter ? "1" : "0";
    }

    public void setPublicParameter(boolean publicParameter) {
        this.publicParameter = publicParameter;
    }
}
