/*
 * Registers and unregisters this device's push token with the server and keeps the
 * device-registered flag in PersistedPreferences in step. sendToken sets the flag to true before
 * the request and back to false if it fails. unregister sets it to false as soon as the request is
 * started, whatever its outcome. Failures are logged and recorded in Crashlytics. A successful
 * response in either call clears every subscription in the shared CompositeSubscription.
 */
package com.talnotec.app.main.livestream

import android.content.Context
import android.text.TextUtils
import com.talnotec.app.TalnoTecApp
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.data.models.response.main.RegisterDeviceResponse
import com.talnotec.app.fcm.FirebaseProvider
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.sharedpreferences.PersistedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class FirebaseProviderImpl : FirebaseProvider {

    private val TAG = "FirebaseProviderImpl"
    private val mApiService = TalnoTecApp.apiServiceInstance
    private val mCompositeSubscription = CompositeSubscription()

    override fun sendToken(token: String, network: String, context: Context) {
        // The token is only sent for a logged-in user; otherwise nothing is sent and the flag is
        // left as it was.
        if (!TextUtils.isEmpty(AccountCredentials.getUserHash())) {
            // Marked registered up front, before the server has answered; onError below reverts
            // it.
            PersistedPreferences.getInstance().setDeviceRegisteredSuccessfully(context, true)
            val subscription = mApiService.sendRegistrationToServer(token, network)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : Observer<RegisterDeviceResponse> {
                        override fun onCompleted() {
                            TalnoTecLogger.d(TAG, "sendToken onCompleted")
                        }

                        override fun onError(e: Throwable) {
                            PersistedPreferences.getInstance().setDeviceRegisteredSuccessfully(context, false)
                            TalnoTecLogger.d(TAG, e.message)
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                        override fun onNext(registerDeviceResponse: RegisterDeviceResponse) {
                            // Clears the whole composite, so any other request still pending here,
                            // such as an unregister, is cancelled too.
                            unSubscribe()
                        }
                    })
            mCompositeSubscription.add(subscription)
        }
    }

    override fun unregister(token: String, context: Context) {
        // Not guarded by a login check, unlike sendToken.
        val subscription = mApiService
                .requestDeviceUnregistration(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<RegisterDeviceResponse> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "unregister onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                    override fun onNext(registerDeviceResponse: RegisterDeviceResponse) {
                        unSubscribe()
                    }
                })

        mCompositeSubscription.add(subscription)
        // Runs right after the request is subscribed, not after the server replies, so the flag
        // reads false even if unregistration then fails.
        PersistedPreferences.getInstance().setDeviceRegisteredSuccessfully(context, false)
    }

    override fun unSubscribe() {
        // clear() leaves the composite reusable for later sendToken or unregister calls.
        mCompositeSubscription.clear()
    }
}
