/*
 * Looks up users whose names match a username prefix and reports the outcome to the presenter on
 * the main thread. Each call cancels the request still in flight, so only the newest prefix can
 * produce a result. A null or blank prefix cancels without any callback. All live requests sit in
 * one CompositeSubscription, so unSubscribe can stop them together.
 */
package com.talnotec.app.main.mentions

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.main.UserMentionsResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.network.ApiService
import com.talnotec.app.utility.Utils

import java.util.UUID

import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class UserMentionsProviderImpl(private val mentionsPresenter: UserMentionsPresenter)
    : UserMentionsProvider {

    private val TAG = "UserMentionsProviderImpl"
    private val mApiService = TalnoTecApp.apiServiceInstance
    private val mCompositeSubscription = CompositeSubscription()
    private var mentionsResponseSubscription: Subscription? = null

    private val mThrowableAction1 = Action1<Throwable> {
        TalnoTecLogger.d(TAG, it.message)
    }

    override fun findUserMentions(usernamePrefix: String?) {
        // Removing a subscription from a CompositeSubscription also unsubscribes it, so a late
        // response for an earlier prefix never reaches the presenter.
        mentionsResponseSubscription?.apply {
            mCompositeSubscription.remove(this)
            mentionsResponseSubscription = null
        }

        when {
            // The method returns after the cancel above, so the presenter hears nothing, and the
            // !! below never sees null.
            usernamePrefix.isNullOrBlank() -> return
        }

        mentionsResponseSubscription = mApiService
            .getUsers(usernamePrefix!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(mThrowableAction1)
            .subscribe(object : Observer<UserMentionsResponse> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    mentionsPresenter.onFailedToRetrieveMentions(e)

                    // A fresh random id tags each failure report, and the label carries the prefix
                    // that was searched.
                    val guid = UUID.randomUUID().toString()
                    Utils.sendExceptionDetailsToFirebase(
                        e,
                        guid,
                        "findUserMentions/$usernamePrefix"
                    )
                }

                override fun onNext(userMentionsResponse: UserMentionsResponse) {
                    val mentions = userMentionsResponse.data

                    // A null data list and an empty one are both reported as an empty result.
                    if (mentions.isNullOrEmpty()) {
                        mentionsPresenter.onEmptyMentionsResult()
                    } else {
                        mentionsPresenter.onMentionsResult(mentions)
                    }
                }
            })

        // Tracked here so that the next call, or unSubscribe, can cancel it.
        mentionsResponseSubscription?.let { mCompositeSubscription.add(it) }
    }

    override fun unSubscribe() {
        // clear unsubscribes every request but leaves the composite usable, so findUserMentions
        // still works after this call.
        mCompositeSubscription.clear()
    }
}
