/*
 * Wraps the matching User list under data; getData hands back the field itself, not a copy.
 */
package com.talnotec.app.data.models.response.main;

import com.talnotec.app.data.models.response.homefeed.User;

import java.util.List;

/**
 * The users whose username starts with the typed prefix.
 */
public class UserMentionsResponse {
    private List<User> data;

    public List<User> getData() {
        return data;
    }
}
