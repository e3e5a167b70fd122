package com.talnotec.app.data.models.response.homefeed;

/**
 * A row of the comments list: the post header or a comment.
 */
public interface CommentItemObject {
}
