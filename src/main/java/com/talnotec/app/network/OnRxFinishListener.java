/*
 * Adds an error callback that carries a message to the inherited onNoNetworkConnection, so one
 * listener covers both failure paths.
 */
package com.talnotec.app.network;

/**
 * The ways a view's request can end without data: an error message or no network.
 */
public interface OnRxFinishListener extends NoNetworkObserver {
    void onError(String error);
}
