/*
 * Loads, edits and deletes archived live videos through the shared API service and reports each
 * outcome to the presenter given in the constructor. Every request runs on the io scheduler and
 * calls back on the Android main thread. All subscriptions go into one CompositeSubscription, so
 * unSubscribe cancels whatever is still pending. Each failure gets a fresh UUID, which is sent to
 * Firebase with the exception and also placed in the message handed to the presenter, so a message
 * the user reports can be matched to its logged exception.
 */
package com.talnotec.app.main.homefeed.livearchive

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.R
import com.talnotec.app.data.models.response.live.DeleteLiveVideoResponse
import com.talnotec.app.data.models.response.live.LiveVideoItemResponse
import com.talnotec.app.data.models.response.live.LiveVideoResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.livearchive.LiveArchivesPresenter
import com.talnotec.app.main.livearchive.LiveArchivesProvider
import com.talnotec.app.network.CustomObserver
import com.talnotec.app.utility.Utils
import java.util.UUID
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class LiveArchivesProviderImpl(private val mLiveArchivesPresenter : LiveArchivesPresenter) : LiveArchivesProvider {


    private val mApiService = TalnoTecApp.apiServiceInstance

    /**
     * Holds every request started here; it is emptied by unSubscribe but stays usable, so later
     * calls can still add to it.
     */
    private val mCompositeSubscription : CompositeSubscription = CompositeSubscription()

    /**
     * Only the most recent page request is tracked, so the next getVideos call can cancel it.
     */
    private var videoLoadSubscription: Subscription? = null


    override fun getVideos(dir:String, lastId:String) {

        // Drop the previous page request so only the latest one delivers results
        if ( videoLoadSubscription != null ) {

            // In RxJava 1, remove also unsubscribes the old request, so a slow earlier page cannot
            // reach the presenter after a newer one.
            mCompositeSubscription.remove(videoLoadSubscription!!)
        }

        // The service takes lastId first and dir second, the reverse of this method's parameter
        // order.
        videoLoadSubscription = mApiService.getVideos(lastId, dir)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: CustomObserver<LiveVideoResponse>(){

                    override fun onCompleted() { TalnoTecLogger.d(TAG, "getVideos onCompleted") }

                    override fun onNext(liveVideoResponse : LiveVideoResponse) { mLiveArchivesPresenter.onVideosReceived(liveVideoResponse) }

                    // The unauthorized case gets the raw throwable message; every other error gets
                    // the UUID-tagged message, with something_went_wrong passed as the default to
                    // getErrorMessageOrDefault.
                    override fun onCustomError(throwable: Throwable) {

                        TalnoTecLogger.d(TAG, throwable.message)

                        val errorUuid = UUID.randomUUID().toString()
                        // The context path records the request inputs, e.g. lastId "42" and dir
                        // "next" give "getVideos/42/next".
                        Utils.sendExceptionDetailsToFirebase(throwable, errorUuid, "getVideos/$lastId/$dir")

                        if (Utils.isUnauthorizedRequest(throwable)) mLiveArchivesPresenter.onAuthenticationError(throwable.message)
                        else mLiveArchivesPresenter.onError(
                                Utils.getErrorMessageOrDefault(
                                        Utils.errorMessageWithUuid(
                                                throwable,
                                                errorUuid,
                                                "default_message_error_uuid"), R.string.something_went_wrong, TalnoTecApp.getInstance()))
                    }

                    // A missing connection is neither sent to Firebase nor given a UUID.
                    override fun onNoNetworkConnection() {  mLiveArchivesPresenter.onNoNetworkConnection() }

                })

        // The same reference is stored and added, so the next call removes exactly this request.
        mCompositeSubscription.add(videoLoadSubscription!!)
    }

    override fun getVideo(assetId: String){

        // Single-video requests are not tracked one by one, so overlapping calls all run and all
        // deliver.
        mCompositeSubscription.add(
                mApiService.getLiveVideo(assetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<LiveVideoItemResponse>(){

                    override fun onCompleted() { TalnoTecLogger.d(TAG, "getVideos onCompleted") }

                    // Only the inner liveVideo is passed on, not the response wrapper.
                    override fun onNext(liveVideoResponse : LiveVideoItemResponse) { mLiveArchivesPresenter.onVideoReceived(liveVideoResponse.liveVideo) }

                    override fun onCustomError(throwable: Throwable) {

                        TalnoTecLogger.d(TAG, throwable.message)

                        val errorUuid = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(throwable, errorUuid, "getLiveVideo/$assetId")

                        if (Utils.isUnauthorizedRequest(throwable)) mLiveArchivesPresenter.onAuthenticationError(throwable.message)
                        else mLiveArchivesPresenter.onError(
                                Utils.getErrorMessageOrDefault(
                                        Utils.errorMessageWithUuid(
                                                throwable,
                                                errorUuid,
                                                "default_message_error_uuid"), R.string.something_went_wrong, TalnoTecApp.getInstance()))
                    }

                    override fun onNoNetworkConnection() {  mLiveArchivesPresenter.onNoNetworkConnection() }
                }))
    }

    override fun changeVideoVisibility(videoId : String, title : String?, rate : String?, isPublic : Boolean, position : Int) {

        // Visibility is sent as "1" for public and "0" otherwise. Because subscribeOn sets where
        // the request starts no matter where it sits in the chain, results still arrive on the
        // main thread.
        mCompositeSubscription.add(
                mApiService.modifyVideo(videoId,title,rate,if(isPublic)"1" else "0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<DeleteLiveVideoResponse> {

                    override fun onCompleted() { TalnoTecLogger.d(TAG, "modVideo onCompleted") }

                    // position, rate and isPublic are echoed back so the presenter can update the
                    // matching list row.
                    override fun onNext(deleteLiveVideoResponse: DeleteLiveVideoResponse) { mLiveArchivesPresenter.onVideoVisibilityChanged(deleteLiveVideoResponse, position, rate, isPublic) }

                    override fun onError(throwable: Throwable) {

                        TalnoTecLogger.d(TAG, throwable.message)

                        val errorUuid = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(throwable, errorUuid, "modifyVideo/$videoId/$title/$isPublic")
                        // Unlike the load paths, the UUID-tagged message is passed without a
                        // default string.
                        mLiveArchivesPresenter.onVideoVisibilityError(
                                Utils.errorMessageWithUuid(
                                        throwable,
                                        errorUuid,
                                        "default_message_error_uuid"),position, rate, isPublic)
                    }

                }))
    }


    override fun deleteVideo(videoId: String, position: Int) {

        mCompositeSubscription.add(
                mApiService.deleteVideoFromLiveController(videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<DeleteLiveVideoResponse> {

                    override fun onCompleted() { TalnoTecLogger.d(TAG, "deleteVideo onCompleted") }

                    override fun onNext(deleteLiveVideoResponse: DeleteLiveVideoResponse) { mLiveArchivesPresenter.onVideoDeleted(deleteLiveVideoResponse, position) }

                    override fun onError(throwable: Throwable) {

                        TalnoTecLogger.d(TAG, throwable.message)

                        val errorUuid = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(throwable, errorUuid, "deleteVideoFromLiveController/$videoId")
                        // The generic onError gets no position, so the presenter is not told which
                        // row failed to delete.
                        mLiveArchivesPresenter.onError(
                                Utils.errorMessageWithUuid(
                                        throwable,
                                        errorUuid,
                                        "default_message_error_uuid"))
                    }

                }))
    }


    /**
     * clear unsubscribes every pending request but keeps the composite open for new ones.
     */
    override fun unSubscribe() { mCompositeSubscription.clear() }


    /**
     * Companion Object
     */
    companion object {

        val TAG = "LiveArchivesProvider"
    }
}
