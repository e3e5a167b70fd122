/*
 * Read-only page holder; edge is a primitive that reads false when it is never filled, meaning
 * more pages may follow.
 */
package com.talnotec.app.data.models.response.homefeed;

import java.util.List;

/**
 * A page of a wall's posts; edge is true when no further page exists in that direction.
 */
public class PostItemsResponse {
    private List<Post> data;
    private boolean edge;

    public List<Post> getData() {
        return data;
    }

    public boolean getEdge() {
        return edge;
    }
}
