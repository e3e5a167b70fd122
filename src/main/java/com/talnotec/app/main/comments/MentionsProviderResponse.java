/*
 * A search reports through one of three callbacks: users found, none found, or a failure with its
 * throwable.
 */
package com.talnotec.app.main.comments;

import com.talnotec.app.data.models.response.homefeed.User;

import java.util.List;

/**
 * Answer of one @mention user search.
 */
public interface MentionsProviderResponse {
    void onResult(List<User> users);

    void onEmptyResult();

    void onFailedToRetrieve(Throwable t);
}
