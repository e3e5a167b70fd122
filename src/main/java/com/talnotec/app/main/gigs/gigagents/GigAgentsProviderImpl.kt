/*
 * Asks the API to email a gig and reports the result back to GigAgentsPresenter on the main
 * thread. sendEmail runs the call on the IO scheduler. Its subscription is kept in a
 * CompositeSubscription so that unSubscribe can drop calls that are still pending.
 */
package com.talnotec.app.main.gigs.gigagents

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.gigs.EmailGigResponse
import com.talnotec.app.logs.TalnoTecLogger
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GigAgentsProviderImpl(private val mGigAgentsPresenter: GigAgentsPresenter) : GigAgentsProvider {

    private val TAG = "GigAgentsProviderImpl"

    private val apiService = TalnoTecApp.apiServiceInstance

    private val compositeSubscription = CompositeSubscription()

    /**
     * A getter, so each access builds a new Observer and each sendEmail subscribes its own one.
     */
    private val observer: Observer<EmailGigResponse>
        get() = object : Observer<EmailGigResponse> {
            // Left empty because the result is reported from onNext or onError.
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                TalnoTecLogger.e(TAG, e.localizedMessage)
                mGigAgentsPresenter.onSendEmailError()
            }

            override fun onNext(response: EmailGigResponse) {
                mGigAgentsPresenter.onEmailSent()
            }
        }

    override fun sendEmail(gigId: String) {
        val subscription = apiService.requestEmailGig(gigId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        compositeSubscription.add(subscription)
    }

    override fun unSubscribe() {
        // clear() unsubscribes the tracked calls but leaves the composite usable, so sendEmail can
        // still be called afterwards.
        compositeSubscription.clear()
    }
}
