/*
 * Runs the environment API request on the IO scheduler and delivers its result to an
 * EnvironmentFetchResult callback on the Android main thread. Every request's subscription is kept
 * in one CompositeSubscription, so unSubscribe can cancel all of them together.
 */
package com.talnotec.app.main.navigation

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.main.EnvironmentResponse
import com.talnotec.app.utility.Utils

import java.util.UUID

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * parent navigation model
 */
class NavigationDrawerProvider {

    private val compositeSubscription = CompositeSubscription()
    private val apiService = TalnoTecApp.apiServiceInstance

    fun getEnvironment(callback: EnvironmentFetchResult) {

        val requestSubscription = apiService.getEnvironment()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<EnvironmentResponse> {

                override fun onCompleted() {
                    //nothing to do
                }

                override fun onError(error: Throwable) {
                    // One UUID goes into both the user-facing message and the Firebase report, so
                    // a shown error can be matched to its logged exception.
                    val uuid = UUID.randomUUID().toString()
                    callback.onError(
                        error,
                        Utils.errorMessageWithUuid(
                            error,
                            uuid,
                            "default_message_error_uuid"
                        )
                    )
                    Utils.sendExceptionDetailsToFirebase(
                        error,
                        uuid,
                        "getEnvironment-NavigationDrawerProvider"
                    )
                }

                override fun onNext(environmentResponse: EnvironmentResponse) {
                    callback.onSuccess(environmentResponse)
                }
            })
        compositeSubscription.add(requestSubscription)
    }

    fun unSubscribe() {
        // clear() unsubscribes every pending request but, unlike unsubscribe(), leaves the
        // composite usable, so getEnvironment can still be called afterwards.
        compositeSubscription.clear()
    }

    interface EnvironmentFetchResult {


        /**
         * Called once for each emitted response, on the main thread.
         */
        fun onSuccess(response: EnvironmentResponse)

        fun onError(error: Throwable, errorMessage: String?)
    }

}
