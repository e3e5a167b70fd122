/*
 * A network observer is made on attach and subscribed only between onResume and onPause, so the
 * fragment hears changes only while it is in front. In onViewCreated, an "assetId" argument, if
 * present, is passed to handleAssetId, and the base version of that removes it.
 */
package com.talnotec.app.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.network.NetworkStateObserver

/**
 * Base of the app's screens' fragments: hears network changes while resumed, and hands the asset
 * id it was opened with (argument "assetId", e.g. from a deep link) to handleAssetId once.
 */
abstract class BaseFragment : Fragment(), NetworkStateObserver.NetworkStateListener {

    protected lateinit var networkStateObserver: NetworkStateObserver

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Made in onAttach so it exists before onResume subscribes; a new attach makes a new
        // observer.
        networkStateObserver = NetworkStateObserver(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, but an override that calls super has already removed
        // the argument, so a return from the back stack does not reopen the asset.
        arguments?.getString(ASSET_ID)?.let { handleAssetId(it) }
    }

    override fun onResume() {
        super.onResume()
        networkStateObserver.subscribe(this)
    }

    override fun onPause() {
        // Unsubscribes before super.onPause, so no change reaches this listener after it leaves
        // the front.
        networkStateObserver.unSubscribe(this)
        super.onPause()
    }

    /**
     * Opens the asset the screen was asked for; subclasses do the opening and call this, which
     * drops the argument so the asset is not opened again when the view is recreated.
     */
    open fun handleAssetId(assetId: String) {
        // Because removal changes the fragment's own arguments, the asset id is gone for later
        // view creations too.
        arguments?.remove(ASSET_ID)
    }

    /** Signs the user out, as a 401 does. */
    fun logout() {
        NavigationRouter.logOut(requireActivity())
    }

    /** Activity events handed on to the shown fragment; most screens ignore them. */
    open fun onBroadcastReceived(intent: Intent) {
    }

    companion object {
        const val ASSET_ID = "assetId"
    }
}
