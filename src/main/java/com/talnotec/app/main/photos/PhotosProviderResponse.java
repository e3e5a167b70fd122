/*
 * Only a holder for the generic three-way callback: result, error, or no network.
 */
package com.talnotec.app.main.photos;

/**
 * Outcome of a photos request, delivered on the main thread.
 */
public interface PhotosProviderResponse {

    interface ActionCallback<T> {
        void onResult(T result);

        void onError(Throwable throwable);

        void onNoNetwork();
    }
}
