/*
 * Two argument-free callbacks: one for connecting, one for losing the connection.
 */
package com.talnotec.app.music;

/**
 * Told when the media browser service of the host screen connects or goes away.
 */
public interface OnServiceConnection {
    void onConnected();

    void onDisconnected();
}
