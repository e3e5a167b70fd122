/*
 * Forwards each network outcome to the matching callback method; the photo is passed on as
 * received.
 */
package com.talnotec.app.main.photos

import com.talnotec.app.data.models.response.homefeed.PhotoItemResponse
import com.talnotec.app.network.CustomObserver

/**
 * Hands one photo, or the failure, to the callback.
 */
class GetPhotoObserver(private val callback: PhotosProviderResponse.ActionCallback<PhotoItemResponse>) : CustomObserver<PhotoItemResponse>() {
    /**
     * Completion adds nothing; the result arrives only through onNext.
     */
    override fun onCompleted() {}

    override fun onNext(response: PhotoItemResponse) {
        callback.onResult(response)
    }

    override fun onCustomError(throwable: Throwable) {
        callback.onError(throwable)
    }

    override fun onNoNetworkConnection() {
        callback.onNoNetwork()
    }
}
