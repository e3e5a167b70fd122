/*
 * Runs the video API requests for one presenter and reports each outcome back to it through
 * presenter callbacks. Every request is subscribed on the IO scheduler, observed on the Android
 * main thread, and added to one CompositeSubscription so that unSubscribe can cancel whatever is
 * still pending. On failure a fresh random UUID is generated, passed with the exception to
 * Utils.sendExceptionDetailsToFirebase and built into the error text handed to the presenter. Only
 * the list request is also tracked on its own, so starting a new page cancels the previous one.
 */
package com.talnotec.app.main.videos

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.videos.DeleteVideoResponse
import com.talnotec.app.data.models.response.videos.ModifyVideoResponse
import com.talnotec.app.data.models.response.videos.VideoResponse
import com.talnotec.app.data.models.response.videos.VideosResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.network.ApiService
import com.talnotec.app.network.CustomObserver
import com.talnotec.app.utility.Utils
import java.util.UUID
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class VideosProviderImpl : VideosProvider {

    /**
     * Holds the latest list request so the next getVideos call can cancel it before starting
     * another.
     */
    private var retrieveVideosSubscription: Subscription? = null

    companion object {
        internal val TAG = VideosProviderImpl::class.java.simpleName
    }

    private val mApiService: ApiService
    /**
     * Owns every request started here; clear() cancels them but leaves the composite usable, so
     * later calls can still add to it.
     */
    private val mCompositeSubscription: CompositeSubscription
    internal val mVideosPresenter: VideosPresenter

    constructor(mVideosPresenter: VideosPresenter) {
        // The API service is taken once from TalnoTecApp.apiServiceInstance at construction, not
        // looked up per request.
        this.mApiService = TalnoTecApp.apiServiceInstance
        this.mCompositeSubscription = CompositeSubscription()
        this.mVideosPresenter = mVideosPresenter
    }


    /**
     * lastId and dir go to the endpoint unchanged and also form the error-report path, e.g. lastId
     * "42" and dir "x" give "getVideosFromVideoController/42/x".
     */
    override fun getVideos(lastId: String, dir: String) {
        // In RxJava 1, remove() also unsubscribes the old request, so a stale page cannot reach
        // the presenter after a newer request starts.
        if (retrieveVideosSubscription != null) mCompositeSubscription.remove(retrieveVideosSubscription)
        val subscription = mApiService.getVideosFromVideoController(lastId, dir)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<VideosResponse>() {

                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "getVideos onCompleted")
                    }

                    override fun onNext(response: VideosResponse) {
                        mVideosPresenter.onVideosReceived(response)
                    }

                    override fun onNoNetworkConnection() {
                        mVideosPresenter.onNoNetworkConnection()
                    }

                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        // One UUID per failure links the reported exception to the message the
                        // presenter receives.
                        val uuid = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "getVideosFromVideoController/$lastId/$dir")
                        // Unauthorized failures go to onAuthenticationError with the raw exception
                        // message instead of the UUID-tagged text.
                        if (Utils.isUnauthorizedRequest(e)) {
                            mVideosPresenter.onAuthenticationError(e.message)
                        } else {
                            mVideosPresenter.onVideosError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                        }
                    }
                })
        retrieveVideosSubscription = subscription
        mCompositeSubscription.add(subscription)
    }

    /**
     * Unlike getVideos, earlier getVideo requests are not cancelled, so several can run at once
     * and each one delivers its response.video.
     */
    override fun getVideo(assetId: String) {
        val subscription = mApiService.getVideo(assetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<VideoResponse>() {

                    override fun onCompleted() {

                    }

                    override fun onNext(response: VideoResponse) {
                        mVideosPresenter.onVideoReceived(response.video)
                    }

                    override fun onNoNetworkConnection() {
                        mVideosPresenter.onNoNetworkConnection()
                    }

                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        val uuid = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "getVideo/$assetId")
                        if (Utils.isUnauthorizedRequest(e)) {
                            mVideosPresenter.onAuthenticationError(e.message)
                        } else {
                            mVideosPresenter.onVideosError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                        }
                    }
                })
        mCompositeSubscription.add(subscription)
    }

    override fun deleteVideo(videoId: String, position: Int) {
        // Uses a plain Observer rather than CustomObserver, so every failure, whatever its cause,
        // arrives in onError and goes to the presenter's generic onError.
        val subscription = mApiService.deleteVideoFromVideoController(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<DeleteVideoResponse> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "deleteVideo onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        val uuid = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "deleteVideoFromVideoController/$videoId")
                        mVideosPresenter.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                    }

                    override fun onNext(response: DeleteVideoResponse) {
                        // position is returned unchanged, so it is the index as the caller knew it
                        // when deleteVideo was called, not one re-checked after the response.
                        mVideosPresenter.onVideoDeleted(position)
                    }
                })
        mCompositeSubscription.add(subscription)
    }

    override fun modVideo(videoId: String, publicVideo: String, rate: String, position: Int) {
        // publicVideo and rate are sent as strings; the error-report path includes videoId and
        // publicVideo but not rate.
        val subscription = mApiService.modVideoFromVideoController(videoId, publicVideo, rate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ModifyVideoResponse> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "modVideo onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        val uuid = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "modVideoFromVideoController/$videoId/$publicVideo")
                        mVideosPresenter.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                    }

                    override fun onNext(response: ModifyVideoResponse) {
                        // The presenter receives the publicVideo value that was requested, not a
                        // value read from the response.
                        mVideosPresenter.onVideoEdited(position, publicVideo)
                    }
                })
        mCompositeSubscription.add(subscription)
    }

    override fun unSubscribe() {
        // Cancels all pending requests, so none of their callbacks reach the presenter afterwards;
        // retrieveVideosSubscription keeps pointing at the cancelled list request.
        mCompositeSubscription.clear()
    }
}
