/*
 * Lists a page of photos, fetches one photo and deletes a photo through the app-wide API service.
 * Each request runs on the IO scheduler, and its result is delivered on the Android main thread to
 * an observer that wraps the caller's callback. Every subscription is collected in one composite,
 * so unSubscribe cancels all pending requests of this instance at once.
 */
package com.talnotec.app.main.photos

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.homefeed.PhotoItemResponse
import com.talnotec.app.data.models.response.photos.DeletePhotosResponse
import com.talnotec.app.data.models.response.photos.GetPhotosResponse
import com.talnotec.app.network.ApiService
import com.talnotec.app.network.CustomObserver
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Implementation of [PhotosProvider].
 */
class PhotosProviderImpl : PhotosProvider {

    private val apiService: ApiService = TalnoTecApp.apiServiceInstance

    private val compositeSubscription: CompositeSubscription = CompositeSubscription()

    /**
     * clear() cancels the held subscriptions. unsubscribe() then marks the composite itself as
     * unsubscribed, so RxJava unsubscribes any subscription added afterwards at once, and later
     * requests made on this instance never reach their callbacks.
     */
    override fun unSubscribe() {
        compositeSubscription.clear()
        compositeSubscription.unsubscribe()
    }

    /**
     * lastId and direction are passed to the API unchanged as the paging anchor and paging
     * direction.
     */
    override fun getPhotos(lastId: String, direction: String, callback: PhotosProviderResponse.ActionCallback<GetPhotosResponse>) {
        val subscription = apiService.getPhotos(lastId, direction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getPhotosObserver(callback))

        compositeSubscription.add(subscription)
    }

    override fun getPhoto(photoId: String, callback: PhotosProviderResponse.ActionCallback<PhotoItemResponse>) {
        val subscription = apiService.getPhoto(photoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GetPhotoObserver(callback))

        compositeSubscription.add(subscription)
    }

    private fun getPhotosObserver(callback: PhotosProviderResponse.ActionCallback<GetPhotosResponse>): CustomObserver<GetPhotosResponse> {
        return PhotosObserver(callback)
    }

    /**
     * The observer receives the photo id as well as the callback, and the callback is typed on
     * String rather than on the response model.
     */
    override fun deletePhoto(photoId: String, callback: PhotosProviderResponse.ActionCallback<String>) {
        val subscription = apiService.deletePhotos(photoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDeletePhotosObserver(photoId, callback))

        compositeSubscription.add(subscription)
    }

    private fun getDeletePhotosObserver(photoId: String, callback: PhotosProviderResponse.ActionCallback<String>): Observer<DeletePhotosResponse> {
        return DeletePhotosObserver(callback, photoId)
    }


    companion object {

        val TAG = PhotosProviderImpl::class.java.name
    }

}
