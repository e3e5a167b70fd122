/*
 * Wraps one AuthorizationResponseContent, fixed at construction and read back through getData, as
 * a Serializable implementation of the Response listener type.
 */
package com.talnotec.app.data.models.response.authentication;

import com.talnotec.app.data.models.listeners.Response;

import java.io.Serializable;

/**
 * API response object wrapper
 * */


public class AuthorizationResponse implements Response, Serializable {
    private AuthorizationResponseContent data;

    public AuthorizationResponse(AuthorizationResponseContent content) {
        data = content;
    }

    public AuthorizationResponseContent getData() {
        return data;
    }
}
