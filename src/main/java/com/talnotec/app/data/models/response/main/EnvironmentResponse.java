/*
 * Wraps EnvironmentData under data; getData returns null if the field was never filled.
 */
package com.talnotec.app.data.models.response.main;

/**
 * The signed-in user's environment.
 */
public class EnvironmentResponse {
    private EnvironmentData data;

    public EnvironmentData getData() {
        return data;
    }
}
