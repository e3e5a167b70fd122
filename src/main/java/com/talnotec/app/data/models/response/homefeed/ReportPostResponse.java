/*
 * Read-only holder of one message string, with the same shape as PinUnPinPostResponse.
 */
package com.talnotec.app.data.models.response.homefeed;

/**
 * The backend's message about the action on the post.
 */
public class ReportPostResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
