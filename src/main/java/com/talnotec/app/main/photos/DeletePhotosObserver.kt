/*
 * Adapts the network observer to the photos callback; the response body is ignored, and the caller
 * gets the photo id given at construction.
 */
package com.talnotec.app.main.photos

import com.talnotec.app.data.models.response.photos.DeletePhotosResponse
import com.talnotec.app.network.CustomObserver

/**
 * Reports the id of the deleted photo, or the failure, to the callback.
 */
class DeletePhotosObserver(private val callback: PhotosProviderResponse.ActionCallback<String>, private val photoId: String) : CustomObserver<DeletePhotosResponse>() {
    /**
     * Completion needs no action, since each outcome already reports itself.
     */
    override fun onCompleted() {}

    override fun onNext(response: DeletePhotosResponse) {
        callback.onResult(photoId)
    }

    override fun onCustomError(throwable: Throwable) {
        callback.onError(throwable)
    }

    override fun onNoNetworkConnection() {
        callback.onNoNetwork()
    }
}
