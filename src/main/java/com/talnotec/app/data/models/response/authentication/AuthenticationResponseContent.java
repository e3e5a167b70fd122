/*
 * Exposes the hash through a getter only; the class has no setter or constructor to set it.
 */
package com.talnotec.app.data.models.response.authentication;

/**
 * The answer to a login: the session's user hash.
 */
public class AuthenticationResponseContent {
    private String userHash;

    public String getUserHash() {
        return userHash;
    }
}
