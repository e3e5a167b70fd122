/*
 * Runs the three live-stream API calls on the app-wide ApiService with RxJava, doing the work on
 * the io scheduler and delivering on the Android main thread, so callbacks may touch the UI. Every
 * subscription goes into one CompositeSubscription. unSubscribe clears it, which cancels pending
 * requests but keeps the composite usable for later calls. On an error, a random UUID tags both
 * the message handed to the callback and the report sent to Firebase, so a message shown to the
 * user can be matched to its report.
 */
package com.talnotec.app.main.livestream.user

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.live.AlreadyInitiatedStreamResponse
import com.talnotec.app.data.models.response.live.SetViewerSuccessResponse
import com.talnotec.app.data.models.response.live.UnsetViewerSuccessResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.common.ProviderResponse
import com.talnotec.app.network.ApiService
import com.talnotec.app.network.CustomObserver
import com.talnotec.app.utility.Utils
import java.util.UUID
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class ExoPlayerProviderImpl : ExoPlayerProvider {
    private val TAG = "ExoPlayerProviderImpl"
    private val mApiService: ApiService = TalnoTecApp.apiServiceInstance
    /**
     * Holds every in-flight request from this instance so they can be cancelled together.
     */
    private val mCompositeSubscription = CompositeSubscription()

    override fun getInitStream(callback: ProviderResponse.ActionCallback<AlreadyInitiatedStreamResponse>) {
        // subscribeOn affects the source wherever it appears in the chain, so the request runs on
        // io even though it is written after observeOn.
        mCompositeSubscription.add(mApiService.getInitStream()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(object : Observer<AlreadyInitiatedStreamResponse> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "getInitStream onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        // A new UUID per failure links this error's user message to its Firebase
                        // report.
                        val uuid = UUID.randomUUID().toString()
                        // The callback receives the message before the report is sent, so a
                        // failure in reporting does not keep it from the caller.
                        callback.onError(e, Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                        // The context string names the failing call, so reports from the three
                        // requests can be told apart.
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "getInitStream-ExoplayerProviderImpl")
                    }

                    override fun onNext(alreadyInitiatedStreamResponse: AlreadyInitiatedStreamResponse) {
                        callback.onResult(alreadyInitiatedStreamResponse)
                    }
                })
        )
    }

    override fun setViewer(callback: ProviderResponse.ActionCallback<SetViewerSuccessResponse>) {
        mCompositeSubscription.add(mApiService.setViewer()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(object : CustomObserver<SetViewerSuccessResponse>() {
                    // Unlike getInitStream's plain Observer, this observer receives failures
                    // through onCustomError, with the same UUID tagging.
                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        val uuid = UUID.randomUUID().toString()
                        callback.onError(e, Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "setViewer-ExoplayerProviderImpl")
                    }

                    // Nothing is needed on completion, because the result has already been passed
                    // on in onNext.
                    override fun onCompleted() {
                    }

                    override fun onNext(setViewerSuccessResponse: SetViewerSuccessResponse) {
                        callback.onResult(setViewerSuccessResponse)
                    }
                })
        )
    }

    override fun unsetViewer(callback: ProviderResponse.ActionCallback<UnsetViewerSuccessResponse>) {
        mCompositeSubscription.add(mApiService.unsetViewer()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(object : CustomObserver<UnsetViewerSuccessResponse>() {
                    override fun onCompleted() {

                    }

                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        val uuid = UUID.randomUUID().toString()
                        callback.onError(e, Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"))
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "unsetViewer-ExoplayerProviderImpl")
                    }

                    override fun onNext(unsetViewerSuccessResponse: UnsetViewerSuccessResponse) {
                        callback.onResult(unsetViewerSuccessResponse)
                    }
                })
        )
    }

    override fun unSubscribe() {
        // clear rather than unsubscribe, so the composite still accepts subscriptions when this
        // provider is reused.
        mCompositeSubscription.clear()
    }
}
