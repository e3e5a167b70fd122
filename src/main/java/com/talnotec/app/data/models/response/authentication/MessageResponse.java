/*
 * Read-only holder of one message string, exposed through a getter with no setter.
 */
package com.talnotec.app.data.models.response.authentication;

/**
 * A plain answer carrying the backend's message.
 */
public class MessageResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
