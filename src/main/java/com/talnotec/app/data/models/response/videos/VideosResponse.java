/*
 * A reply without edge reads as false, meaning more pages; a missing data list stays null, not
 * empty.
 */
package com.talnotec.app.data.models.response.videos;

import java.util.List;

/**
 * A page of videos; edge is true when no further page exists in that direction.
 */
public class VideosResponse {
    private List<VideoItem> data;
    private boolean edge;

    public List<VideoItem> getData() {
        return data;
    }

    public boolean isEdge() {
        return edge;
    }
}
