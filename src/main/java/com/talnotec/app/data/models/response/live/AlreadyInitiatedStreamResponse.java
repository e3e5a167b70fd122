/*
 * Read-only list holder; getData returns null, not an empty list, when the field was never filled.
 */
package com.talnotec.app.data.models.response.live;

import java.util.List;

/**
 * The live streams already started; an empty list means no stream is on or scheduled.
 */
public class AlreadyInitiatedStreamResponse {
    private List<StreamData> data;

    public List<StreamData> getData() {
        return data;
    }
}
