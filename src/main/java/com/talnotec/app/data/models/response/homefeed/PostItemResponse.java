/*
 * Wraps one Post under data and returns it without copying.
 */
package com.talnotec.app.data.models.response.homefeed;

/**
 * One post.
 */
public class PostItemResponse {
    private Post data;

    public Post getData() {
        return data;
    }
}
