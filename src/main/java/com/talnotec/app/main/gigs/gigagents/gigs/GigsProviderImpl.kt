/*
 * Fetches the gig list for a filter and sends the outcome to GigsPresenter on the main thread.
 * requestGigs runs the API call on the IO scheduler and tracks its subscription so unSubscribe can
 * drop pending calls. Failures take one of three paths: no network, an unauthorized request, or
 * any other error, which gets a message carrying a fresh UUID.
 */
package com.talnotec.app.main.gigs.gigagents.gigs

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.gigs.GetGigsResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.gigs.gigs.GigsPresenter
import com.talnotec.app.main.gigs.gigs.GigsProvider
import com.talnotec.app.network.CustomObserver
import com.talnotec.app.utility.Utils
import java.util.UUID
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GigsProviderImpl(private val gigsPresenter: GigsPresenter) : GigsProvider {

    private val TAG = "GigsProviderImpl"

    private val apiService = TalnoTecApp.apiServiceInstance

    private val compositeSubscription = CompositeSubscription()

    /**
     * Rebuilt on every access, so each requestGigs call gets its own observer.
     */
    private val observer: CustomObserver<GetGigsResponse>
        get() = object : CustomObserver<GetGigsResponse>() {
            override fun onCompleted() {

            }

            override fun onNoNetworkConnection() {
                gigsPresenter.onNoNetworkConnection()
            }

            override fun onCustomError(e: Throwable) {
                TalnoTecLogger.e(TAG, e.localizedMessage)
                // The same UUID goes to Firebase and into the message shown to the user, so a
                // report can be matched to what the user saw.
                val errorUuid = UUID.randomUUID().toString()
                Utils.sendExceptionDetailsToFirebase(e, errorUuid, "requestGigs")
                // Unauthorized errors take the authentication path instead of the UUID message,
                // though they are still logged and reported.
                if (Utils.isUnauthorizedRequest(e)) {
                    gigsPresenter.onAuthenticationError(e.message)
                } else {
                    gigsPresenter.onRequestGigsError(Utils.errorMessageWithUuid(e, errorUuid, "default_message_error_uuid"))
                }
            }

            override fun onNext(response: GetGigsResponse) {
                gigsPresenter.onRequestGigsCompleted(response)
            }
        }

    override fun requestGigs(filter: String) {
        val subscription = apiService.requestGigs(filter).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        compositeSubscription.add(subscription)
    }

    override fun unSubscribe() {
        compositeSubscription.clear()
    }
}
