/*
 * Presenter operations for loading the initiated stream and setting or unsetting the viewer, plus
 * the unSubscribe inherited from OnRxPresenterListener.
 */
package com.talnotec.app.main.livestream.user

import com.talnotec.app.network.OnRxPresenterListener

interface ExoPlayerPresenter : OnRxPresenterListener {
    fun startStream()
    fun setViewer()
    fun unsetViewer()
}
