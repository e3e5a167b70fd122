/*
 * Wraps one AlbumContentResponse under data and returns it without copying.
 */
package com.talnotec.app.data.models.response.music;

/**
 * One album.
 */
public class AlbumResponse {
    private AlbumContentResponse data;

    public AlbumContentResponse getData() {
        return data;
    }
}
