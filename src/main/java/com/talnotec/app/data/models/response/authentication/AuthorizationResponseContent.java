/*
 * Read-only account record in which every field is a String with a getter and no setter. It
 * implements Serializable, so Java serialization can write the whole record, and its String fields
 * serialize as well.
 */
package com.talnotec.app.data.models.response.authentication;

import java.io.Serializable;

/**
 * The signed-in user's account as the backend knows it.
 */
public class AuthorizationResponseContent implements Serializable {
    private String id;
    private String firstName;
    private String lastName;
    private String username;
    private String avatarUrl;
    private String color;
    private String about;
    /**
     * Kept as the raw string; nothing here parses it into a date.
     */
    private String deletionDate;
    /**
     * A String here, while UserType ids are ints, so comparing the two needs a conversion.
     */
    private String roleId;
    private String roleLabel;
    private String platform;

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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getColor() {
        return color;
    }

    public String getAbout() {
        return about;
    }

    public String getDeletionDate() {
        return deletionDate;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLabel() {
        return roleLabel;
    }

    public String getPlatform() {
        return platform;
    }
}
