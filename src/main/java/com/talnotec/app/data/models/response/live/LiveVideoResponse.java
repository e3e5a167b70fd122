/*
 * Read-only page holder; edge reads false when it is never filled, meaning more pages may follow,
 * and is read through isEdge.
 */
package com.talnotec.app.data.models.response.live;

import java.util.List;

/**
 * A page of the live archives; edge is true when no further page exists in that direction.
 */
public class LiveVideoResponse {
    private List<LiveVideo> data;
    private boolean edge;

    public List<LiveVideo> getData() {
        return data;
    }

    public boolean isEdge() {
        return edge;
    }
}
