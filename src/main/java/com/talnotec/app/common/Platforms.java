/*
 * getPlatform returns the value sent for each constant, which is "email" for EMAIL.
 */
package com.talnotec.app.common;

/**
 * The sign-in platforms the backend knows, with the value sent for each.
 */
public enum Platforms {
    EMAIL("email");

    /**
     * Fixed when the constant is built, and never changed afterwards.
     */
    private final String platform;

    Platforms(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
