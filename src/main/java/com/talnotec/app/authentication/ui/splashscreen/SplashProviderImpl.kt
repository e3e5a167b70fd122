/*
 * Requests authorisation from the API service on an IO thread and passes the response, or an error
 * with a formatted message, to the caller's callback on the Android main thread. Each request's
 * subscription goes into one composite subscription, so unSubscribe cancels every pending request
 * at once.
 */
package com.talnotec.app.authentication.ui.splashscreen

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.network.ApiService
import com.talnotec.app.utility.Utils
import java.util.UUID
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class SplashProviderImpl : SplashProvider {


    private val TAG = "SplashProviderImpl"
    private val mApiService: ApiService = TalnoTecApp.apiServiceInstance
    private val mCompositeSubscription = CompositeSubscription()

    override fun authorise(callback: SplashProviderResponse.Callback<AuthorizationResponse>) {
        // subscribeOn runs the request on an IO thread and observeOn delivers results on the main
        // thread, so the callback can update the UI.
        val subscription = mApiService.requestAuthorisation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<AuthorizationResponse> {

                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "authorise onCompleted")
                    }

                    override fun onError(t: Throwable) {
                        TalnoTecLogger.d(TAG, t.message)
                        // The same fresh UUID goes into the user-facing message and the Firebase
                        // exception report, so the two can be matched.
                        val uuid = UUID.randomUUID().toString()
                        callback.onError(t, Utils.errorMessageWithUuid(t, uuid, "default_message_error_uuid"))
                        Utils.sendExceptionDetailsToFirebase(t, uuid, "requestAuthorisation-SplashproviderImpl")
                    }

                    override fun onNext(authorizationResponse: AuthorizationResponse) {
                        callback.onResult(authorizationResponse)
                    }
                })
        mCompositeSubscription.add(subscription)
    }

    override fun unSubscribe() {
        // clear() unsubscribes the held subscriptions but, unlike unsubscribe(), leaves the
        // composite usable for later authorise calls.
        mCompositeSubscription.clear()
    }
}
