/*
 * Read-only flag holder; success reads false when it is never filled.
 */
package com.talnotec.app.data.models.response.live;

/**
 * Whether the backend took the live comment.
 */
public class LiveCommentResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
