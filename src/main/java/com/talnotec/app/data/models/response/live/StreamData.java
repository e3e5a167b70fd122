/*
 * Read-only holder; startTs counts seconds, so Java's millisecond times need it multiplied by
 * 1000, for example 60 becomes 60000.
 */
package com.talnotec.app.data.models.response.live;

/**
 * A live stream the backend has started: when it starts (Unix seconds) and its HLS address.
 */
public class StreamData {
    private long startTs;
    private String hlsUrl;

    public long getStartTs() {
        return startTs;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }
}
