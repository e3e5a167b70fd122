/*
 * Data-source contract for the three live-stream requests. Each reports through a
 * ProviderResponse.ActionCallback typed to its own response, and the inherited unSubscribe cancels
 * requests still in flight.
 */
package com.talnotec.app.main.livestream.user

import com.talnotec.app.data.models.response.live.AlreadyInitiatedStreamResponse
import com.talnotec.app.data.models.response.live.SetViewerSuccessResponse
import com.talnotec.app.data.models.response.live.UnsetViewerSuccessResponse
import com.talnotec.app.main.common.ProviderResponse
import com.talnotec.app.network.OnRxPresenterListener

interface ExoPlayerProvider : OnRxPresenterListener {
    fun getInitStream(callback: ProviderResponse.ActionCallback<AlreadyInitiatedStreamResponse>)
    fun setViewer(callback: ProviderResponse.ActionCallback<SetViewerSuccessResponse>)
    fun unsetViewer(callback: ProviderResponse.ActionCallback<UnsetViewerSuccessResponse>)
}
