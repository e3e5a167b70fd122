/*
 * Callbacks the presenter uses to report each request: one success and one error method per
 * request, and one onNoNetwork shared by all three. Error parameters are nullable because the
 * provider callbacks allow a null throwable.
 */
package com.talnotec.app.main.livestream.user

import com.talnotec.app.data.models.response.live.AlreadyInitiatedStreamResponse
import com.talnotec.app.data.models.response.live.SetViewerSuccessResponse
import com.talnotec.app.data.models.response.live.UnsetViewerSuccessResponse

interface ExoPlayerView {
    fun onGetInitStreamCompleted(alreadyInitiatedStreamResponse: AlreadyInitiatedStreamResponse)
    fun onGetInitStreamError(error: Throwable?)
    fun onSetViewerSuccess(response: SetViewerSuccessResponse)
    fun onSetViewerError(error: Throwable?)
    fun onUnsetViewerSuccess(response: UnsetViewerSuccessResponse)
    fun onUnsetViewerError(error: Throwable?)
    fun onNoNetwork()
}
