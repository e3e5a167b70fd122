/*
 * Wraps a single video; getVideo returns null unless the field was filled.
 */
package com.talnotec.app.data.models.response.videos;

/**
 * One video.
 */
public class VideoResponse {
    private VideoItem video;

    public VideoItem getVideo() {
        return video;
    }
}
