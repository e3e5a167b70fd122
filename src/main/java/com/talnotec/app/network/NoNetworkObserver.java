/*
 * A single callback, extended by OnRxFinishListener, through which a view hears the no-network
 * case apart from other errors.
 */
package com.talnotec.app.network;

/**
 * Told when a call could not reach the backend.
 */
public interface NoNetworkObserver {
    void onNoNetworkConnection();
}
