/*
 * Adapts the request for one live video to GetVideoListener: the response's liveVideo goes to
 * onVideoReceived, and CustomObserver's error split reaches the listener's onError or
 * onNoNetworkConnection.
 */
package com.talnotec.app.notifications

import com.talnotec.app.data.models.response.live.LiveVideoItemResponse
import com.talnotec.app.main.notifications.GetVideoListener
import com.talnotec.app.network.CustomObserver

/**
 * Hands the live video a notification points at to the listener.
 */
class VideoByIdSubscriber(private val listener: GetVideoListener) : CustomObserver<LiveVideoItemResponse>() {

    override fun onNext(response: LiveVideoItemResponse) {
        listener.onVideoReceived(response.liveVideo)
    }

    override fun onCustomError(e: Throwable) {
        listener.onError(e)
    }

    override fun onNoNetworkConnection() {
        listener.onNoNetworkConnection()
    }
}
