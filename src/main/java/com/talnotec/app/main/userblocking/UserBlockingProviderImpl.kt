/*
 * Sends block and unblock requests for a user through the app's API service and reports each
 * outcome to the UserBlockingPresenter. Each request runs on the IO scheduler and delivers its
 * callbacks on the Android main thread. A response item counts as success. An error is logged,
 * sent to Firebase with a fresh UUID, and passed to the presenter as a message carrying that UUID.
 * Every request subscription is held in one CompositeSubscription, so unSubscribe can cancel all
 * pending calls.
 */
package com.talnotec.app.main.userblocking

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.authentication.MessageResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.utility.Utils
import java.util.UUID
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class UserBlockingProviderImpl(private val userBlockingPresenter: UserBlockingPresenter):
        UserBlockingProvider {

    private val TAG = "UserMentionsProviderImpl"
    private val mCompositeSubscription: CompositeSubscription
    private val mApiService = TalnoTecApp.apiServiceInstance
    private val mThrowableAction1: Action1<Throwable>

    init {
        mCompositeSubscription = CompositeSubscription()
        // Both requests share this through doOnError, so the error message is logged before the
        // observer's onError runs.
        mThrowableAction1 = Action1{
            throwable -> TalnoTecLogger.d(TAG, throwable.message)
        }
    }

    override fun blockUser(userId: String) {
        val subscription = mApiService.blockUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(mThrowableAction1)
                .subscribe(object : Observer<MessageResponse> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "user with ID=$userId blocked")
                    }

                    override fun onError(e: Throwable) {
                        // The same UUID goes into the Firebase report and the presenter's message,
                        // linking what the user sees to the report.
                        val uuid = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "blockUser/$userId")
                        userBlockingPresenter.onFailedToBlockUser(userId, Utils.errorMessageWithUuid(e, uuid,"default_message_error_uuid"))
                    }

                    // Success is signalled here rather than in onCompleted, so a stream that
                    // completes without an item reaches neither presenter callback.
                    override fun onNext(response: MessageResponse) {
                        userBlockingPresenter.onUserSuccessfullyBlocked(userId)
                    }
                })

        // Tracked so that unSubscribe can cancel this request and stop its presenter callbacks.
        mCompositeSubscription.add(subscription)
    }

    override fun unblockUser(userId: String) {
        val subscription = mApiService.unblockUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(mThrowableAction1)
                .subscribe(object : Observer<MessageResponse> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "user with ID=$userId unblocked")
                    }

                    override fun onError(e: Throwable) {
                        val uuid = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "unBlockUser/$userId")
                        userBlockingPresenter.onFailedToUnblockUser(userId, Utils.errorMessageWithUuid(e, uuid,"default_message_error_uuid"))
                    }

                    override fun onNext(response: MessageResponse) {
                        userBlockingPresenter.onUserSuccessfullyUnblocked(userId)
                    }
                })

        mCompositeSubscription.add(subscription)
    }

    override fun unSubscribe() {
        // clear unsubscribes and removes every held request but leaves the composite usable, so
        // later block or unblock calls are still tracked.
        mCompositeSubscription.clear()
    }

}
