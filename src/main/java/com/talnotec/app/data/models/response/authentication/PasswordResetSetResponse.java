/*
 * Read-only holder of one hash string, with the same shape as AuthenticationResponseContent.
 */
package com.talnotec.app.data.models.response.authentication;

/**
 * The answer to setting a new password: the new session's user hash.
 */
public class PasswordResetSetResponse {
    private String userHash;

    public String getUserHash() {
        return userHash;
    }
}
