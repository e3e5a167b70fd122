/*
 * Each call answers through its own callback; getPhotos pages from lastId in the given direction,
 * deletePhoto reports the deleted id, and unSubscribe is the teardown call.
 */
package com.talnotec.app.main.photos

import com.talnotec.app.data.models.response.homefeed.PhotoItemResponse
import com.talnotec.app.data.models.response.photos.GetPhotosResponse

/**
 * Backend calls of the photos section: pages of photos, one photo and deletion.
 */
interface PhotosProvider {
    fun getPhotos(lastId: String, direction: String, callback: PhotosProviderResponse.ActionCallback<GetPhotosResponse>)
    fun getPhoto(photoId: String, callback: PhotosProviderResponse.ActionCallback<PhotoItemResponse>)
    fun deletePhoto(photoId: String, callback: PhotosProviderResponse.ActionCallback<String>)
    fun unSubscribe()
}
