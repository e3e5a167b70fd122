/*
 * Read-only holder of the string under the key msg, not message.
 */
package com.talnotec.app.data.models.response.music;

/**
 * The backend's message about a counted play.
 */
public class TrackPlayResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
