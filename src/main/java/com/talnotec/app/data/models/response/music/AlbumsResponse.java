/*
 * Wraps every album under data; each entry carries its own cover and tracks.
 */
package com.talnotec.app.data.models.response.music;

import java.util.List;

/**
 * All albums.
 */
public class AlbumsResponse {
    private List<AlbumContentResponse> data;

    public List<AlbumContentResponse> getData() {
        return data;
    }
}
