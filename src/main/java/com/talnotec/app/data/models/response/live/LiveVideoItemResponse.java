/*
 * Holds the stream in a field named liveVideo, not data as the other wrappers do.
 */
package com.talnotec.app.data.models.response.live;

/**
 * One recorded live stream.
 */
public class LiveVideoItemResponse {
    private LiveVideo liveVideo;

    public LiveVideo getLiveVideo() {
        return liveVideo;
    }
}
