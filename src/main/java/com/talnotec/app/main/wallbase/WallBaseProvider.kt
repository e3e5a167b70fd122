/*
 * Runs the network requests for one wall's posts against the API, using the path segment a
 * subclass returns from getPath for every call and every error report. Each request is subscribed
 * on the io scheduler, delivered on the main thread, and its Subscription is kept in one
 * CompositeSubscription so unSubscribe can cancel everything still pending. Results go back to the
 * WallPresenter through callbacks, except loaded pages of posts, which are posted into one of
 * three LiveData fields shared by every instance. Errors are logged, sent to Firebase under a
 * random trace id, and for most calls split into authentication errors and other errors before the
 * presenter is told.
 */
package com.talnotec.app.main.wallbase

import androidx.lifecycle.MutableLiveData
import com.talnotec.app.TalnoTecApp
import com.talnotec.app.R
import com.talnotec.app.data.models.response.authentication.MessageResponse
import com.talnotec.app.data.models.response.homefeed.DeletePostResponse
import com.talnotec.app.data.models.response.homefeed.PinUnPinPostResponse
import com.talnotec.app.data.models.response.homefeed.PostItemsResponse
import com.talnotec.app.data.models.response.homefeed.ReportPostResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.homefeed.WallPresenter
import com.talnotec.app.network.ApiService
import com.talnotec.app.network.CustomObserver
import com.talnotec.app.utility.Utils
import java.util.UUID
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Subclasses supply only getPath; all request handling and presenter callbacks live here.
 */
abstract class WallBaseProvider constructor(private val wallPresenter: WallPresenter) : WallProvider {

    /**
     * Companion fields are static, so each LiveData holds the last page loaded for its wall
     * whichever instance loaded it, and lives as long as the process.
     */
    companion object {
        private const val TAG = "WallBaseProvider"
        var postsListHomeWall: MutableLiveData<PostItemsResponse> = MutableLiveData()
        var postsListFanWall: MutableLiveData<PostItemsResponse> = MutableLiveData()
        var postsListPremiumWall: MutableLiveData<PostItemsResponse> = MutableLiveData()
    }

    /**
     * Handle of the posts request in flight, if any; kept apart from the other requests so a new
     * getPosts can cancel only the previous load.
     */
    private var getPostsSubscription: Subscription? = null
    /**
     * Holds every request's Subscription; clear() in unSubscribe unsubscribes them all and leaves
     * the composite usable for later requests.
     */
    private val mCompositeSubscription: CompositeSubscription = CompositeSubscription()
    private val mApiService = TalnoTecApp.apiServiceInstance

    /**
     * lastId and dir go to the API unchanged and, on failure, into the Firebase key: with path
     * "wall" and lastId "abc" the key is "wall/getPosts/abc".
     */
    override fun getPosts(lastId: String, dir: String) {
        // Removing a Subscription from a CompositeSubscription also unsubscribes it, so an earlier
        // page still loading can no longer arrive after this one.
        getPostsSubscription?.let {
            mCompositeSubscription.remove(it)
            getPostsSubscription = null
        }
        // subscribeOn moves the request off the main thread; observeOn brings every callback back
        // to it, so presenter calls run on the main thread.
        getPostsSubscription = mApiService.getPosts(getPath(), lastId, dir)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<PostItemsResponse>() {
                    override fun onCompleted() {
                        TalnoTecLogger.d("WallBaseProvider", "getPosts onCompleted")
                        // Called after onNext has handed the page to LiveData; because postValue
                        // dispatches later on the main thread, observers may get the page after
                        // this call.
                        wallPresenter.onAllDataReceived()
                    }

                    override fun onNext(postItemsResponse: PostItemsResponse) {
                        // Only an exact "wall" picks the home list; any other path marks every
                        // post as a fan post, then "fanwall" picks the fan list and any remaining
                        // path, whatever it is, lands in the premium list. Each list is set to
                        // null before the new response.
                        if (getPath() == "wall") {
                            postsListHomeWall.postValue(null)
                            postsListHomeWall.postValue(postItemsResponse)
                        } else {
                                postItemsResponse.data.forEach {
                                    // Mutates each item of the response in place before the
                                    // response is posted.
                                    it.`realmSet$fanPost`(true)
                                }
                                if (getPath() == "fanwall") {
                                    postsListFanWall.postValue(null)
                                    postsListFanWall.postValue(postItemsResponse)
                                } else {
                                    postsListPremiumWall.postValue(null)
                                    postsListPremiumWall.postValue(postItemsResponse)
                                }
                        }
                    }

                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.e("WallBaseProvider", e.message, e)
                        // The same fresh trace id goes into the Firebase report and into the
                        // message shown, so the two can be matched.
                        val traceId = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, traceId, "${getPath()}/getPosts/$lastId")
                        // Unauthorized failures pass the raw message to onAuthenticationError;
                        // others get a message carrying the trace id, with
                        // R.string.something_went_wrong given as the default.
                        if (Utils.isUnauthorizedRequest(e)) {
                            wallPresenter.onAuthenticationError(e.message)
                        } else {
                            val errorMessage =
                                Utils.errorMessageWithUuid(e, traceId, "default_message_error_uuid")
                            wallPresenter.onError(
                                    Utils.getErrorMessageOrDefault(
                                        errorMessage,
                                        R.string.something_went_wrong,
                                        TalnoTecApp.getInstance()
                                    )
                            )
                        }
                    }

                    // Loss of connection is passed on without logging or a Firebase report.
                    override fun onNoNetworkConnection() {
                        wallPresenter.onNoNetworkConnection()
                    }
                })
        // Added after subscribe returns; the next getPosts or unSubscribe cancels it through this
        // composite.
        mCompositeSubscription.add(getPostsSubscription)
    }

    /**
     * position is never used in the request; it is handed back unchanged in the success, error and
     * no-network callbacks so the presenter can act on the item at that index.
     */
    override fun likePost(postId: String, position: Int) {
        val subscription = mApiService.likePost(getPath(), postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<MessageResponse>() {
                    override fun onCompleted() {
                        TalnoTecLogger.d("WallBaseProvider", "likePost onCompleted")
                    }

                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.d("WallBaseProvider", e.message)
                        // The raw e.message reaches the presenter; the trace id is created only
                        // afterwards for Firebase and is not part of any message here.
                        if (Utils.isUnauthorizedRequest(e))
                            wallPresenter.onAuthenticationError(e.message)
                        else {
                            wallPresenter.onPostLikedOrDislikedError(e.message, position)
                        }
                        val traceId = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, traceId, "${getPath()}/likePost/$postId")
                    }

                    override fun onNext(response: MessageResponse) {
                        wallPresenter.onPostLikedOrDisliked(position)
                    }

                    override fun onNoNetworkConnection() {
                        wallPresenter.onPostLikedOrDislikedNoNetworkError(position)
                    }
                })
        mCompositeSubscription.add(subscription)
    }

    /**
     * Same flow as likePost against the unlike endpoint; success reuses onPostLikedOrDisliked, so
     * the presenter gets one callback for both directions.
     */
    override fun unlikePost(postId: String, position: Int) {
        val subscription = mApiService.unlikePost(getPath(), postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<MessageResponse>() {
                    override fun onCompleted() {
                        TalnoTecLogger.d("WallBaseProvider", "unlikePost onCompleted")
                    }

                    override fun onNext(messageResponse: MessageResponse) {
                        wallPresenter.onPostLikedOrDisliked(position)
                    }

                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.d("WallBaseProvider", e.message)
                        if (Utils.isUnauthorizedRequest(e))
                            wallPresenter.onAuthenticationError(e.message)
                        else {
                            wallPresenter.onPostLikedOrDislikedError(e.message, position)
                        }
                        val traceId = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, traceId, "${getPath()}/unlikePost/$postId")
                    }

                    override fun onNoNetworkConnection() {
                        wallPresenter.onPostLikedOrDislikedNoNetworkError(position)
                    }
                })
        mCompositeSubscription.add(subscription)
    }

    /**
     * On success the server's message from ReportPostResponse is handed to the presenter.
     */
    override fun reportPost(postId: String) {
        val subscription = mApiService.reportPost(getPath(), postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<ReportPostResponse>() {
                override fun onCompleted() {
                    TalnoTecLogger.d("WallBaseProvider", "unlikePost onCompleted")
                }

                override fun onNext(response: ReportPostResponse) {
                    wallPresenter.onPostReported(response.message)
                }

                override fun onCustomError(e: Throwable) {
                    TalnoTecLogger.d("WallBaseProvider", e.message)
                    val traceId = UUID.randomUUID().toString()
                    Utils.sendExceptionDetailsToFirebase(e, traceId, "${getPath()}/reportPost/$postId")
                    // Non-authentication failures carry the trace id in the message via
                    // errorMessageWithUuid; authentication failures pass only e.message.
                    if (Utils.isUnauthorizedRequest(e))
                        wallPresenter.onAuthenticationError(e.message)
                    else {
                        wallPresenter.onPostReportError(
                            Utils.errorMessageWithUuid(e, traceId, "default_message_error_uuid"),
                        )
                    }
                }

                override fun onNoNetworkConnection() {
                }
            })
        mCompositeSubscription.add(subscription)
    }

    override fun deletePost(postId: String) {
        // observeOn is written before subscribeOn here; in RxJava the order does not change the
        // threads, since subscribeOn still runs the request on io and observeOn still delivers the
        // callbacks on the main thread.
        val subscription = mApiService.deletePost(getPath(), postId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : CustomObserver<DeletePostResponse>() {
                    override fun onCompleted() {
                        TalnoTecLogger.d("WallBaseProvider", "deletePost onCompleted")
                    }

                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.d("WallBaseProvider", e.message)
                        val traceId = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, traceId, "${getPath()}/deletePost/$postId")
                        if (Utils.isUnauthorizedRequest(e))
                            wallPresenter.onAuthenticationError(e.message)
                        else {
                            // Unlike getPosts, no default string resource is supplied; the message
                            // built with the trace id is passed directly.
                            wallPresenter.onError(Utils.errorMessageWithUuid(e, traceId, "default_message_error_uuid"))
                        }
                    }

                    override fun onNoNetworkConnection() {
                        wallPresenter.onNoNetworkConnection()
                    }

                    override fun onNext(deletePostResponse: DeletePostResponse) {
                        // The whole DeletePostResponse goes to the presenter, not just a message.
                        wallPresenter.onPostDeleted(deletePostResponse)
                    }
                })
        mCompositeSubscription.add(subscription)
    }

    /**
     * There is no unauthorized check here: every failure, authentication included, goes to
     * onPinPostError with the trace id in the message, and the presenter is told before the
     * Firebase report is sent.
     */
    override fun pinPost(pinPost: String) {
        val subscription = mApiService.pinPost(getPath(), pinPost)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<PinUnPinPostResponse>() {
                override fun onCompleted() {
                    TalnoTecLogger.d("WallBaseProvider", "pinPost onCompleted")
                }

                override fun onNext(response: PinUnPinPostResponse) {
                    wallPresenter.onPinPostSuccess(response.message)
                }

                override fun onCustomError(e: Throwable) {
                    TalnoTecLogger.d("WallBaseProvider", e.message)
                    val traceId = UUID.randomUUID().toString()
                    wallPresenter.onPinPostError(
                        Utils.errorMessageWithUuid(e, traceId, "default_message_error_uuid"))
                    Utils.sendExceptionDetailsToFirebase(e, traceId, "${getPath()}/pinPost/$pinPost")
                }

                override fun onNoNetworkConnection() {
                    // Uses onNoInternetConnection, a different presenter callback from the
                    // onNoNetworkConnection used by getPosts and deletePost.
                    wallPresenter.onNoInternetConnection()
                }
            })
        mCompositeSubscription.add(subscription)
    }

    /**
     * Mirrors pinPost against the unpin endpoint, with the onUnPinPost callbacks and the same
     * error order.
     */
    override fun unPinPost(unPinPost: String) {
        val subscription = mApiService.unpinPost(getPath(), unPinPost)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<PinUnPinPostResponse>() {
                override fun onCompleted() {
                    TalnoTecLogger.d("WallBaseProvider", "unpinPost onCompleted")
                }

                override fun onNext(response: PinUnPinPostResponse) {
                    wallPresenter.onUnPinPostSuccess(response.message)
                }

                override fun onCustomError(e: Throwable) {
                    TalnoTecLogger.d("WallBaseProvider", e.message)
                    val traceId = UUID.randomUUID().toString()
                    wallPresenter.onUnPinPostError(
                        Utils.errorMessageWithUuid(e, traceId, "default_message_error_uuid"))
                    Utils.sendExceptionDetailsToFirebase(e, traceId, "${getPath()}/unPinPost/$unPinPost")
                }

                override fun onNoNetworkConnection() {
                    wallPresenter.onNoInternetConnection()
                }
            })
        mCompositeSubscription.add(subscription)
    }

    /**
     * getPostsSubscription keeps its old handle after clear(); a later getPosts then removes a
     * subscription the composite no longer holds, which does nothing.
     */
    override fun unSubscribe() {
        mCompositeSubscription.clear()
    }

    /**
     * Path segment used in every API call, in each Firebase key and in getPosts' choice of
     * LiveData; only "wall" and "fanwall" are matched by name.
     */
    abstract fun getPath(): String
}
