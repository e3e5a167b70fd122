/*
 * Loads one post and likes or unlikes it through the API service, running each request on the io
 * scheduler and delivering results to the ViewPostPresenter on the Android main thread. Every
 * request uses a wall path chosen from isFan and the navigation drawer's premium-wall flag. Each
 * subscription goes into one CompositeSubscription, so unSubscribe can cancel whatever is still
 * pending. Each failure gets a fresh UUID, which is sent to Firebase with a tag naming the call,
 * path and post id. The same UUID goes into the error text handed to the presenter.
 */
package com.talnotec.app.main.homefeed.viewPost

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.authentication.MessageResponse
import com.talnotec.app.data.models.response.homefeed.PostItemResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.navigation.NavigationDrawerFragment
import com.talnotec.app.network.CustomObserver
import com.talnotec.app.utility.Utils
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.util.UUID

class ViewPostProviderImpl(private val mViewPostPresenter: ViewPostPresenter, private val isFan: Boolean) : ViewPostProvider {

    /**
     * Holds every request subscription made here; it is cleared rather than unsubscribed in
     * unSubscribe, so later calls can still add to it.
     */
    private val mCompositeSubscription = CompositeSubscription()
    private val mApiService = TalnoTecApp.apiServiceInstance

    /**
     * Recomputed on each read: isFan false gives "wall"; isFan true gives "premiumwall" when
     * NavigationDrawerFragment.isPremiumWall is set, else "fanwall".
     */
    private val path: String
        get() = if (isFan) {
            if (NavigationDrawerFragment.isPremiumWall) {
                "premiumwall"
            } else {
                "fanwall"
            }
        } else "wall"

    override fun getPost(postId: String) {
        val subscription = mApiService
                .getPost(path, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<PostItemResponse>() {
                    override fun onNext(postItemResponse: PostItemResponse) {
                        mViewPostPresenter.onDataReceived(postItemResponse)
                    }

                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)

                        // A new UUID per failure; the same value goes to the Firebase report and
                        // into the message built for the presenter, tying the two together.
                        val someIdentifier = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, someIdentifier, "getPost/$path/$postId")

                        // Unauthorized failures go to onAuthenticationError with the raw exception
                        // message instead of the UUID-bearing message.
                        if (Utils.isUnauthorizedRequest(e)) {
                            mViewPostPresenter.onAuthenticationError(e.message)
                        } else {
                            mViewPostPresenter.onDataReceivedError(Utils.errorMessageWithUuid(e, someIdentifier, "default_message_error_uuid"))
                        }
                    }

                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "getPost onComplete")
                    }

                    override fun onNoNetworkConnection() {
                        mViewPostPresenter.onNoNetworkConnection()
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    override fun likePost(postId: String) {
        // Unlike getPost, this uses a plain Observer, so there is no unauthorized or no-network
        // branch and every failure reaches onError. The observeOn/subscribeOn order does not
        // change threads: the request still runs on io and callbacks on main.
        val subscription = mApiService
                .likePost(path, postId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<MessageResponse> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "likePost onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)

                        val someIdentifier = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, someIdentifier, "likePost/$path/$postId")

                        mViewPostPresenter.onError(Utils.errorMessageWithUuid(e, someIdentifier, "default_message_error_uuid"))
                    }

                    // The response body is not inspected; any emitted item counts as a successful
                    // like.
                    override fun onNext(messageResponse: MessageResponse) {
                        mViewPostPresenter.onPostLiked()
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    override fun unlikePost(postId: String) {
        val subscription = mApiService
                .unlikePost(path, postId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<MessageResponse> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "unlikePost onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)

                        val someIdentifier = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, someIdentifier, "unLikePost/$path/$postId")

                        mViewPostPresenter.onError(Utils.errorMessageWithUuid(e, someIdentifier, "default_message_error_uuid"))
                    }

                    override fun onNext(messageResponse: MessageResponse) {
                        mViewPostPresenter.onPostDisliked()
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    override fun unSubscribe() {
        // clear() unsubscribes all pending requests but leaves the composite open, so the provider
        // can issue new requests afterwards.
        mCompositeSubscription.clear()
    }

    companion object {

        private val TAG = "ViewPostProviderImpl"
    }
}
