/*
 * Maps three roles to int ids. The ids skip values (1, 5, 7), so ordinal() is not the id; use
 * getId.
 */
package com.talnotec.app.data.models.response.homefeed;

/**
 * User roles by the roleId the backend sends.
 */
public enum UserType {
    SUBSCRIBED(1),
    ARTIST(5),
    MANAGER(7);

    private final int id;

    UserType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
