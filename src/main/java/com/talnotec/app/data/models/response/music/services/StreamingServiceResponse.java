/*
 * Read-only pair of strings; uri is kept as raw text and is not parsed into a Uri here.
 */
package com.talnotec.app.data.models.response.music.services;

/**
 * A streaming service offering a track: its name and the track's address there.
 */
public class StreamingServiceResponse {
    private String name;
    private String uri;

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }
}
