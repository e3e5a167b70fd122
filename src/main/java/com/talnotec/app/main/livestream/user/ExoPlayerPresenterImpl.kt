/*
 * Connects an ExoPlayerView to an ExoPlayerProvider. Each presenter call starts the matching
 * provider request with an anonymous callback that forwards the outcome to the view method for
 * that request. No-network from any of the three requests goes to the same onNoNetwork.
 * unSubscribe passes through to the provider so that its pending requests stop before the view
 * goes away.
 */
package com.talnotec.app.main.livestream.user

import com.talnotec.app.data.models.response.live.AlreadyInitiatedStreamResponse
import com.talnotec.app.data.models.response.live.SetViewerSuccessResponse
import com.talnotec.app.data.models.response.live.UnsetViewerSuccessResponse
import com.talnotec.app.main.common.ProviderResponse

class ExoPlayerPresenterImpl(exoPlayerView: ExoPlayerView) : ExoPlayerPresenter {

    /**
     * Each presenter builds its own provider, so unSubscribe here cancels only the requests this
     * presenter started.
     */
    private val mExoPlayerProvider: ExoPlayerProvider = ExoPlayerProviderImpl()
    private val mExoPlayerView: ExoPlayerView = exoPlayerView

    override fun startStream() {
        mExoPlayerProvider.getInitStream(object : ProviderResponse.ActionCallback<AlreadyInitiatedStreamResponse> {
            override fun onResult(result: AlreadyInitiatedStreamResponse) {
                mExoPlayerView.onGetInitStreamCompleted(result)
            }

            // The message built by the provider is dropped; the view gets only the throwable,
            // which may be null.
            override fun onError(tr: Throwable?, message: String?) {
                mExoPlayerView.onGetInitStreamError(tr)
            }

            override fun onNoNetwork() {
                mExoPlayerView.onNoNetwork()
            }
        })
    }

    override fun setViewer() {
        mExoPlayerProvider.setViewer(object : ProviderResponse.ActionCallback<SetViewerSuccessResponse> {
            override fun onResult(result: SetViewerSuccessResponse) {
                mExoPlayerView.onSetViewerSuccess(result)
            }

            override fun onError(tr: Throwable?, message: String?) {
                mExoPlayerView.onSetViewerError(tr)
            }

            override fun onNoNetwork() {
                mExoPlayerView.onNoNetwork()
            }
        })
    }

    override fun unsetViewer() {
        mExoPlayerProvider.unsetViewer(object : ProviderResponse.ActionCallback<UnsetViewerSuccessResponse> {

            override fun onResult(result: UnsetViewerSuccessResponse) {
                mExoPlayerView.onUnsetViewerSuccess(result)
            }

            override fun onError(tr: Throwable?, message: String?) {
                mExoPlayerView.onUnsetViewerError(tr)
            }

            override fun onNoNetwork() {
                mExoPlayerView.onNoNetwork()
            }
        })
    }

    /**
     * Call this when the view is torn down; afterwards no callback from earlier requests reaches
     * it.
     */
    override fun unSubscribe() {
        mExoPlayerProvider.unSubscribe()
    }
}
