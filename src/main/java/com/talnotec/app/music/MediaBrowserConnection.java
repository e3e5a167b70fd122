/*
 * Owns one MediaBrowserCompat and, once it connects, one MediaControllerCompat built from the
 * session token. connect starts the browser; its callback builds the controller and then tells the
 * ConnectionCallback. Suspension, failure or disconnect drop these objects and report
 * onDisconnected. Calls that need the controller or a connection do nothing, or return null, until
 * the controller exists.
 */
package com.talnotec.app.music;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

/**
 * Connects a screen to the music service: browses its catalogue, holds the media controller of
 * its session and sends it custom commands.
 */
public class MediaBrowserConnection {
    private final Context context;
    private final Class<? extends MediaBrowserServiceCompat> serviceClass;
    private MediaBrowserCompat mediaBrowser;
    /**
     * Null before the browser connects and after suspension or disconnect; isConnected requires it
     * as well as a connected browser.
     */
    private MediaControllerCompat mediaController;
    private ConnectionCallback connectionCallback;

    public interface ConnectionCallback {
        void onConnected();

        void onDisconnected();
    }

    public MediaBrowserConnection(Context context, Class<? extends MediaBrowserServiceCompat> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    public void connect() {
        // A second connect while a browser exists does nothing, even if that browser is still
        // connecting; only disconnect or a failed connection clears it so that a new one is made.
        if (mediaBrowser == null) {
            mediaBrowser = new MediaBrowserCompat(context, new ComponentName(context, serviceClass),
                    new BrowserConnectionCallback(), null);
            mediaBrowser.connect();
        }
    }

    public void disconnect() {
        if (connectionCallback != null) {
            // onDisconnected is reported first, even when no connection was ever made.
            connectionCallback.onDisconnected();
        }
        if (mediaBrowser != null) {
            mediaBrowser.disconnect();
            mediaBrowser = null;
        }
        mediaController = null;
    }

    public boolean isConnected() {
        return mediaBrowser != null && mediaBrowser.isConnected() && mediaController != null;
    }

    public String getRoot() {
        // Needs a connected browser; the field is null before connect and after disconnect.
        return mediaBrowser.getRoot();
    }

    public void subscribe(MediaControllerCompat.Callback controllerCallback) {
        // Registers on the controller alone, for callers that don't browse; with no controller
        // yet, the callback is silently not registered.
        if (mediaController != null) {
            mediaController.registerCallback(controllerCallback);
        }
    }

    public void unSubscribe(MediaControllerCompat.Callback controllerCallback) {
        if (mediaController != null) {
            mediaController.unregisterCallback(controllerCallback);
        }
    }

    public void subscribe(String parentId, MediaBrowserCompat.SubscriptionCallback subscriptionCallback,
                          MediaControllerCompat.Callback controllerCallback) {
        // Both registrations only happen while connected, so this belongs in or after
        // ConnectionCallback.onConnected; earlier calls register nothing.
        if (isConnected()) {
            mediaBrowser.subscribe(parentId, subscriptionCallback);
            mediaController.registerCallback(controllerCallback);
        }
    }

    public void unSubscribe(String parentId, MediaControllerCompat.Callback controllerCallback) {
        if (isConnected() && parentId != null) {
            mediaBrowser.unsubscribe(parentId);
            mediaController.unregisterCallback(controllerCallback);
        }
    }

    public PlaybackStateCompat getPlaybackState() {
        return mediaController != null ? mediaController.getPlaybackState() : null;
    }

    public MediaMetadataCompat getMetaData() {
        return mediaController != null ? mediaController.getMetadata() : null;
    }

    public MediaControllerCompat.TransportControls controls() {
        return mediaController != null ? mediaController.getTransportControls() : null;
    }

    public void sendCommand(String command) {
        sendCommand(command, null, null);
    }

    public void sendCommand(String command, Bundle params, ResultReceiver resultReceiver) {
        if (mediaController != null) {
            mediaController.sendCommand(command, params, resultReceiver);
        }
    }

    private class BrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        @Override
        public void onConnected() {
            // The controller is built before the callback runs, so onConnected handlers can use
            // controls, getPlaybackState and subscribe straight away.
            mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
            if (connectionCallback != null) {
                connectionCallback.onConnected();
            }
        }

        @Override
        public void onConnectionSuspended() {
            // A suspension keeps the browser, so connect does nothing until disconnect clears it.
            mediaController = null;
            if (connectionCallback != null) {
                connectionCallback.onDisconnected();
            }
        }

        @Override
        public void onConnectionFailed() {
            // Clearing the browser lets a later connect build a new one.
            mediaBrowser = null;
            if (connectionCallback != null) {
                connectionCallback.onDisconnected();
            }
        }
    }
}
