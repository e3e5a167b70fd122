/*
 * Posts a live comment, with optional mentions and gift, through the API service and reports the
 * result to the LiveCommentPresenter on the main thread. Errors are logged as they pass through
 * the chain. They are then reported to Firebase with a fresh UUID that also appears in the message
 * given to the presenter.
 */
package com.talnotec.app.main.livestream

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.live.LiveCommentResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.utility.Utils
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.util.UUID

class LiveCommentsProviderImpl(private val commentsPresenter: LiveCommentPresenter) : LiveCommentProvider {
    private val TAG = "LiveCommentsProviderImpl"
    private val mCompositeSubscription = CompositeSubscription()
    private val mApiService = TalnoTecApp.apiServiceInstance
    /**
     * A logging side effect only; it does not consume the error, which still reaches onError.
     */
    private val mThrowableAction1 = Action1<Throwable> { throwable -> TalnoTecLogger.d(TAG, throwable.message) }

    override fun postLiveComment(message: String, mentionedUsersIds: List<String>, giftId: Int?) {
        // doOnError sits before observeOn, so the log is written on the thread where the error
        // arose, before delivery moves to the main thread.
        val subscription = mApiService
                .setLiveComment(message, mentionedUsersIds.toTypedArray(), giftId)
                .subscribeOn(Schedulers.io())
                .doOnError(mThrowableAction1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<LiveCommentResponse> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "postLiveComment onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        val someIdentifier = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, someIdentifier, "setLiveComment/${message}/$giftId")

                        commentsPresenter.onLiveCommentPostingSentError(Utils.errorMessageWithUuid(e, someIdentifier, "default_message_error_uuid"))
                    }

                    override fun onNext(liveCommentResponse: LiveCommentResponse) {
                        // The server's isSuccess flag is passed on as is, so a response with
                        // isSuccess false still lands here, not in onError.
                        commentsPresenter.onLiveCommentPosted(liveCommentResponse.isSuccess)
                    }
                })
        mCompositeSubscription.add(subscription)
    }

    override fun unSubscribe() {
        mCompositeSubscription.clear()
    }
}
