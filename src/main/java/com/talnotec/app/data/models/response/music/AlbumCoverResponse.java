/*
 * Read-only cover record; ratio is a float that reads 0 when it is never filled, so dividing by it
 * needs a check.
 */
package com.talnotec.app.data.models.response.music;

/**
 * An album's cover image and its width/height ratio.
 */
public class AlbumCoverResponse {
    private String id;
    private String url;
    private float ratio;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public float getRatio() {
        return ratio;
    }
}
