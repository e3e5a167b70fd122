/*
 * Read-only page holder; edge defaults to false when it is never filled, which reads as "more
 * pages may follow".
 */
package com.talnotec.app.data.models.response.homefeed;

import java.util.List;

/**
 * A page of a post's comments; edge is true when no further page exists in that direction.
 */
public class CommentItemsResponse {
    private List<CommentContentItem> data;
    private boolean edge;

    public List<CommentContentItem> getData() {
        return data;
    }

    public boolean getEdge() {
        return edge;
    }
}
