/*
 * Wraps the list under data; getData returns the list itself, not a copy.
 */
package com.talnotec.app.data.models.response.gigs;

import java.util.List;

/**
 * The gigs that match the requested filter.
 */
public class GetGigsResponse {
    private List<GigItemResponse> data;

    public List<GigItemResponse> getData() {
        return data;
    }
}
