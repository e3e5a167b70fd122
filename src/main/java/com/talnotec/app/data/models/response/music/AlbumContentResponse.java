/*
 * Read-only album record that holds its cover and track list directly. id is an int, while each
 * track's albumId is a String, so matching the two needs a conversion.
 */
package com.talnotec.app.data.models.response.music;

import java.util.List;

/**
 * An album with its cover and tracks.
 */
public class AlbumContentResponse {
    private int id;
    private String title;
    private String releaseDate;
    private AlbumCoverResponse cover;
    private List<AlbumTrackResponse> tracks;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public AlbumCoverResponse getCover() {
        return cover;
    }

    public List<AlbumTrackResponse> getTracks() {
        return tracks;
    }
}
