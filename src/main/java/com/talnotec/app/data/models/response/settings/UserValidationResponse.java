/*
 * Read-only reply holder: with no setters, valid stays false and message null unless filled
 * reflectively, so an absent flag means not valid.
 */
package com.talnotec.app.data.models.response.settings;

/**
 * Whether a username is free to take, with the backend's message when it is not.
 */
public class UserValidationResponse {
    private boolean valid;
    private String message;

    public boolean isValid() {
        return valid;
    }

    public String getMessage() {
        return message;
    }
}
