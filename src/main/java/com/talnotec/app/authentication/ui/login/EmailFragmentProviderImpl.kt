/*
 * Runs the email login and authorisation requests through ApiService with RxJava, doing the
 * network work on the io scheduler and delivering results on the main thread. Login results go to
 * the EmailLoginStatus passed with each call, while authorisation results go to the presenter held
 * since construction. Every subscription is added to one CompositeSubscription, so unSubscribe
 * cancels all pending requests at once and the provider can still be used afterwards.
 */
package com.talnotec.app.authentication.ui.login

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.response.authentication.AuthenticationResponseContent
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.network.ApiService
import com.talnotec.app.network.CustomObserver
import com.talnotec.app.utility.Utils
import java.util.UUID
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class EmailFragmentProviderImpl : EmailFragmentProvider {
    private val TAG = "EmailFragmentProviderImpl"
    private var mApiService: ApiService? = null
    private var mCompositeSubscription: CompositeSubscription? = null
    private var emailFragmentPresenter: EmailFragmentPresenter? = null

    constructor(emailFragmentPresenter: EmailFragmentPresenter) {
        this.emailFragmentPresenter = emailFragmentPresenter
        mApiService = TalnoTecApp.apiServiceInstance
        mCompositeSubscription = CompositeSubscription()
    }

    /**
     * Leaves the presenter null, so the safe calls in authorise then drop its results.
     */
    constructor() {
        mApiService = TalnoTecApp.apiServiceInstance
        mCompositeSubscription = CompositeSubscription()
    }

    override fun emailLogin(
        email: String,
        password: String,
        platform: String,
        apiKey: String,
        emailLoginStatus: EmailLoginStatus
    ) {
        val customObserver: CustomObserver<AuthenticationResponseContent> =
            object : CustomObserver<AuthenticationResponseContent>() {
                override fun onCustomError(throwable: Throwable) {
                    TalnoTecLogger.d(TAG, throwable.message)
                    // A fresh id ties the message shown to the user to the report sent for the
                    // same throwable.
                    val uuid = UUID.randomUUID().toString()
                    emailLoginStatus.onFailedToLogin(
                        Utils.errorMessageWithUuid(
                            throwable,
                            uuid,
                            "default_message_error_uuid"
                        ), uuid
                    )
                    // The context string records the email, key and platform of the failed
                    // attempt.
                    Utils.sendExceptionDetailsToFirebase(
                        throwable,
                        uuid,
                        "emailLogin/$email/$apiKey/$platform"
                    )
                }

                override fun onNoNetworkConnection() {
                    emailLoginStatus.onNoNetworkConnection()
                }

                override fun onNext(authenticationResponseContent: AuthenticationResponseContent) {
                    emailLoginStatus.onEmailLoginSuccess(
                        authenticationResponseContent
                    )
                }

                override fun onCompleted() {
                    TalnoTecLogger.d(TAG, "emailLogin onCompleted")
                }
            }
        // The service takes apiKey before password, unlike the order in this method's signature.
        val subscription = mApiService!!.emailLogin(email, apiKey, password, platform)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(customObserver)
        mCompositeSubscription!!.add(subscription)
    }

    override fun authorise() {
        // A plain Observer, so every kind of error, network loss included, arrives in onError.
        val observer: Observer<AuthorizationResponse> = object : Observer<AuthorizationResponse> {
            override fun onCompleted() {
                TalnoTecLogger.d(TAG, "authorise onCompleted")
            }

            override fun onError(throwable: Throwable) {
                TalnoTecLogger.d(TAG, throwable.message)
                val uuid = UUID.randomUUID().toString()
                // Unlike login, no uuid is passed on to the presenter here.
                emailFragmentPresenter?.onAuthoriseError(
                    Utils.errorMessageWithUuid(
                        throwable,
                        uuid,
                        "default_message_error_uuid"
                    )
                )
                Utils.sendExceptionDetailsToFirebase(
                    throwable,
                    uuid,
                    "requestAuthorization-EmailFragmentProviderImpl"
                )
            }

            override fun onNext(authorizationResponse: AuthorizationResponse) {
                emailFragmentPresenter?.onAuthoriseCompleted(
                    authorizationResponse
                )
            }
        }
        // subscribeOn puts the request on the io scheduler and observeOn moves every callback to
        // the main thread, so observers can touch views; their order in the chain does not change
        // this.
        val subscription = mApiService!!.requestAuthorisation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
        mCompositeSubscription!!.add(subscription)
    }

    override fun unSubscribe() {
        // clear cancels every pending request but keeps the composite open, so later requests can
        // still be added.
        mCompositeSubscription!!.clear()
    }

}
