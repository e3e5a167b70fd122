/*
 * Wraps one UserResponse under data and returns it without copying.
 */
package com.talnotec.app.data.models.response.settings;

/**
 * One user's profile.
 */
public class UserDataResponse {
    private UserResponse data;

    public UserResponse getData() {
        return data;
    }
}
