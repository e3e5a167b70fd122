/*
 * Read-only holder of one id string, exposed through a getter only.
 */
package com.talnotec.app.data.models.response.homefeed;

/**
 * The id the backend gave a newly created item.
 */
public class IdResponse {
    private String id;

    public String getId() {
        return id;
    }
}
