/*
 * Checks connectivity through Utils.isConnectedToInternet at the moment of each click and routes
 * the click to one of two abstract handlers, so subclasses never test the network themselves.
 */
package com.talnotec.app.utility.network;

import android.view.View;

import com.talnotec.app.utility.Utils;

/**
 * A click listener that acts one way when the device is online and another when it is offline.
 */
public abstract class NetworkCheckClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (Utils.isConnectedToInternet()) {
            onClickWithNetworkConnection(v);
        } else {
            onClickWithoutNetworkConnection(v);
        }
    }

    public abstract void onClickWithNetworkConnection(View v);

    public abstract void onClickWithoutNetworkConnection(View v);
}
