/*
 * Only holds the generic callback; T is the response type that a profile request hands to
 * onResult.
 */
package com.talnotec.app.main.settings;

/**
 * Callbacks of the profile requests: each request ends in exactly one of them.
 */
public abstract class UserSettingsProviderResponse {
    public interface ActionCallback<T> {
        void onResult(T result);

        void onError(Throwable e);

        void onNoNetwork();
    }
}
