/*
 * Shares one connectivity broadcast receiver among any number of listeners. subscribe registers it
 * with the stored context when the first listener arrives and at once reports the current state to
 * the new listener; unSubscribe unregisters it when the last listener leaves. Each broadcast is
 * compared with lastState, so listeners hear only real changes. The listener interface splits the
 * boolean into onNetworkAlive and onNetworkDown, and either can be overridden alone.
 */
package com.talnotec.app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the device's connectivity while at least one listener is subscribed and tells the
 * listeners each time the network goes down or comes back.
 */
public class NetworkStateObserver {

    public interface NetworkStateListener {
        default void onNetworkStateChanged(boolean isNetworkConnected) {
            if (isNetworkConnected) {
                onNetworkAlive();
            } else {
                onNetworkDown();
            }
        }

        default void onNetworkAlive() {
        }

        default void onNetworkDown() {
        }
    }

    private final Context context;
    private final List<NetworkStateListener> listeners = new ArrayList<>();
    /**
     * Null until the first subscribe or broadcast, so the first reading is always passed on; after
     * that only a flip between true and false is.
     */
    private Boolean lastState;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = isConnected(context);
            if (lastState == null || lastState != connected) {
                lastState = connected;
                // Iterates over a copy so that a listener which subscribes or unsubscribes inside
                // its callback does not break the loop with a ConcurrentModificationException.
                for (NetworkStateListener listener : new ArrayList<>(listeners)) {
                    listener.onNetworkStateChanged(connected);
                }
            }
        }
    };

    public NetworkStateObserver(Context context) {
        this.context = context;
    }

    /**
     * Whether the device has a network, connected or connecting, right now.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public void subscribe(NetworkStateListener listener) {
        // Registers only for the first listener; later subscribers share the same receiver, so
        // subscribe and unSubscribe must be paired on the same instance.
        if (listeners.isEmpty()) {
            context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The state right now, as a device's sticky connectivity broadcast would tell it on registering.
        lastState = isConnected(context);
        // Every subscribe call reports to its listener, even one already in the list. Because
        // lastState is reset here, a later broadcast carrying the same state is not passed on to
        // anyone.
        listener.onNetworkStateChanged(lastState);
    }

    public void unSubscribe(NetworkStateListener listener) {
        // Unregisters only when this call really removed a listener and left the list empty;
        // removing an unknown listener changes nothing.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(connectivityReceiver);
        }
    }
}
