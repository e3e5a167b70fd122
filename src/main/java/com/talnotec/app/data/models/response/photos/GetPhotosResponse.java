/*
 * Read-only page of PhotoItemResponse entries; edge reads false when it is never filled, meaning
 * more pages may follow, and is read through isEdge.
 */
package com.talnotec.app.data.models.response.photos;

import com.talnotec.app.data.models.response.homefeed.PhotoItemResponse;

import java.util.List;

/**
 * A page of the photo gallery; edge is true when no further page exists in that direction.
 */
public class GetPhotosResponse {
    private List<PhotoItemResponse> data;
    private boolean edge;

    public List<PhotoItemResponse> getData() {
        return data;
    }

    public boolean isEdge() {
        return edge;
    }
}
