/*
 * Maps each outcome of a photo page request to one callback method, passing the response on
 * unchanged.
 */
package com.talnotec.app.main.photos

import com.talnotec.app.data.models.response.photos.GetPhotosResponse
import com.talnotec.app.network.CustomObserver

/**
 * Hands a page of photos, or the failure, to the callback.
 */
class PhotosObserver(private val callback: PhotosProviderResponse.ActionCallback<GetPhotosResponse>) : CustomObserver<GetPhotosResponse>() {
    /**
     * Completion needs no action; the page arrives only through onNext.
     */
    override fun onCompleted() {}

    override fun onNext(response: GetPhotosResponse) {
        callback.onResult(response)
    }

    override fun onCustomError(throwable: Throwable) {
        callback.onError(throwable)
    }

    override fun onNoNetworkConnection() {
        callback.onNoNetwork()
    }
}
