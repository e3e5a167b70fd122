/*
 * Read-only profile of six strings with getters only, so an instance is never changed in place.
 * Unlike AuthorizationResponseContent, it is not Serializable and has no role, color or deletion
 * fields.
 */
package com.talnotec.app.data.models.response.settings;

/**
 * A user's profile as the settings screen shows and edits it.
 */
public class UserResponse {
    private String id;
    private String firstName;
    private String lastName;
    private String username;
    private String about;
    private String avatarUrl;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUsername() {
        return username;
    }

    public String getAbout() {
        return about;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
