/*
 * Read-only track record that links to its album through albumId and to outside services through
 * AllServices.
 */
package com.talnotec.app.data.models.response.music;

import com.talnotec.app.data.models.response.music.services.AllServices;

/**
 * A track of an album; rate 0 is free to play. services lists where else it can be heard, and is
 * null when there is nowhere.
 */
public class AlbumTrackResponse {
    private String id;
    private String albumId;
    private String title;
    private int position;
    /**
     * An int, unlike the String rates of Video and LiveVideo, so it can be compared with 0
     * directly.
     */
    private int rate;
    private AllServices services;

    public String getId() {
        return id;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public int getRate() {
        return rate;
    }

    public AllServices getServices() {
        return services;
    }
}
