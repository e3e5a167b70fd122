/*
 * Wraps the wallet's backend calls (balance lookup, purchase validation and past payment
 * platforms) as RxJava 1 requests that run on the io scheduler and deliver on the Android main
 * thread. Each request's subscription goes into one shared CompositeSubscription, so unSubscribe
 * drops every pending result at once. Results reach the UI through the held WalletPresenter, and
 * also through lambda callbacks where a method takes one. The presenter can be swapped or set to
 * null, and every presenter call is a safe call, so a detached provider stays silent. Failures are
 * logged, and some are reported with a random id that is also put into the shown message.
 */
package com.talnotec.app.main.settings.wallet

import android.util.Log
import com.android.billingclient.api.Purchase
import com.talnotec.app.TalnoTecApp
import com.talnotec.app.R
import com.talnotec.app.TAG
import com.talnotec.app.data.models.response.main.DataStringListResponse
import com.talnotec.app.data.models.response.wallet.WalletBalanceResponse
import com.talnotec.app.data.models.response.wallet.WalletPaymentResponse
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.getTalnoTecFormattedJson
import com.talnotec.app.isSubscription
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.subscriptions.Platform
import com.talnotec.app.main.subscriptions.PlatformUtils
import com.talnotec.app.network.CustomObserver
import com.talnotec.app.utility.Utils
import java.util.UUID
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Implementation of backend API calls for the wallet screen.
 *
 * HTTP responses are handled depending on status and error for
 * different actions related to the wallet. Presenter methods are invoked
 * to update the UI.
 */
class WalletProviderImpl(var mWalletPresenter: WalletPresenter?) : WalletProvider {

    private val mApiService = TalnoTecApp.apiServiceInstance
    /**
     * Holds every request's subscription until unSubscribe clears them.
     */
    private val mCompositeSubscription: CompositeSubscription = CompositeSubscription()

    /**
     * Attached with doOnError before observeOn, so it logs on the io thread before the observer's
     * own error handling runs.
     */
    private val mThrowableAction1: Action1<Throwable> = Action1 { throwable ->
        TalnoTecLogger.d(TAG, throwable.message)
    }

    /**
     * Passing null detaches the UI; responses that arrive later still run but skip every presenter
     * call.
     */
    override fun setWalletPresenter(presenter: WalletPresenter?) {
        mWalletPresenter = presenter
    }

    /**
     * On success the balance goes to both the callback and the presenter; on failure only the
     * presenter is told, so the callback is never invoked with an error.
     */
    override fun getBalance(callback: (balance: Int?, error: String?) -> Unit) {
        val subscription = mApiService.getBalance()
                .subscribeOn(Schedulers.io())
                .doOnError(mThrowableAction1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<WalletBalanceResponse>() {
                    override fun onNext(walletBalanceResponse: WalletBalanceResponse) {
                        callback.invoke(walletBalanceResponse.balance, null)

                        // also notify presenter
                        mWalletPresenter?.onBalanceReceived(walletBalanceResponse.balance, null)
                    }

                    override fun onCustomError(e: Throwable) {
                        TalnoTecLogger.d(TAG, "Error while getting user balance", e)

                        // The same id goes to the Firebase report and to the message builder,
                        // which lets a shown error be matched to its report.
                        val errorId = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, errorId, "getBalance")
                        when {
                            // An unauthorized response goes to the authentication handler and no
                            // balance is sent; any other error gives the presenter a balance of -1
                            // together with the message.
                            Utils.isUnauthorizedRequest(e) -> {
                                mWalletPresenter?.onAuthenticationError(e.message)
                            }
                            else -> {
                                mWalletPresenter?.onBalanceReceived(-1, Utils.errorMessageWithUuid(e, errorId, "Could not get your coin balance"))
                            }
                        }
                    }

                    override fun onNoNetworkConnection() {
                        mWalletPresenter?.onNoNetworkConnection()
                    }

                    override fun onCompleted() {}
                })
        mCompositeSubscription.add(subscription)
    }

    override fun sendPurchase(purchase: Purchase) {
        // Without a presenter or a context nothing is sent at all, because the context is needed
        // to tell subscriptions from one-time products.
        mWalletPresenter?.provideContext()?.also { context ->
            // subscriptions are NOT sent to the server to add coins to the wallet
            if (purchase.isSubscription(context)) {
                mWalletPresenter?.let {
                    it.onPaymentValidationReceived(purchase, context.getString(R.string.subscription_purchased_message), null)
                }
                // Because also is inline, this returns from sendPurchase itself, so no validation
                // request is made.
                return
            }

            val castObserver = object : CustomObserver<WalletPaymentResponse>() {
                override fun onCustomError(e: Throwable) {
                    // log error
                    val errorMessage = e.message ?: "Error while validating payment"
                    // The exception message, when present, is what the presenter receives;
                    // otherwise the fixed validation text is used.
                    TalnoTecLogger.w(TAG, errorMessage, e)

                    // handle UI feedback
                    when {
                        Utils.isUnauthorizedRequest(e) -> mWalletPresenter?.onAuthenticationError(e.message)
                        else -> mWalletPresenter?.onPaymentValidationReceived(purchase, errorMessage, e)
                    }
                }

                override fun onNoNetworkConnection() {
                    mWalletPresenter?.onNoNetworkConnection()
                }

                override fun onNext(walletPaymentResponse: WalletPaymentResponse) {
                    // The server's msg is shown when present; a null msg falls back to the fixed
                    // coins-added text.
                    val responseMessage = walletPaymentResponse.msg ?: "Your coins have been added to your wallet."
                    mWalletPresenter?.onPaymentValidationReceived(purchase, responseMessage, null)
                }

                override fun onCompleted() {}
            }

            // send the purchase to the server for validation
            val observable = mApiService.setInAppPayment(purchase.getTalnoTecFormattedJson())
                    .subscribeOn(Schedulers.io())
                    .doOnError(mThrowableAction1)
                    .observeOn(AndroidSchedulers.mainThread())

            // The request starts only on subscribe, so the observer must be built first.
            val subscription = observable.subscribe(castObserver)
            mCompositeSubscription.add(subscription)
        }
    }

    /**
     * The callback fires only with the last entry of the returned list, or with
     * PlatformUtils.defaultText when that list is empty.
     */
    override fun getActiveSubscriptionPlatform(callback: (platform: Platform) -> Unit) {
        val subscription = mApiService.getPastPaymentPlatforms()
                .subscribeOn(Schedulers.io())
                .doOnError(mThrowableAction1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<DataStringListResponse>() {
                    // On an empty list, last() throws a NoSuchElementException whose message
                    // contains "List is empty". RxJava 1 routes an exception thrown in onNext to
                    // onError, and the onError below recognises it there by that message.
                    override fun onNext(response: DataStringListResponse) {
                        // most recent subscription platform
                        callback.invoke(PlatformUtils.getPlatform(response.data.last()))
                    }

                    // Only reports the failure; on this path the callback is not invoked and no
                    // dialog is shown.
                    override fun onCustomError(e: Throwable) {
                        val errorId = UUID.randomUUID().toString()
                        Utils.sendExceptionDetailsToFirebase(e, errorId, "getPastPaymentPlatforms/onCustomError")
                    }

                    override fun onError(e: Throwable) {
                        try {
                            when {
                                // A null localizedMessage makes this check throw; the outer catch
                                // then logs it, and the callback is not invoked.
                                e.localizedMessage.contains("List is empty") -> {
                                    callback.invoke(PlatformUtils.defaultText)
                                }
                                else -> {
                                    val errorId = UUID.randomUUID().toString()
                                    Utils.sendExceptionDetailsToFirebase(e, errorId, "getPastPaymentPlatforms/onError")
                                    try {
                                        // The dialog is built on the app-wide CurrentContext; if
                                        // building or showing it fails, the failure is logged
                                        // instead of propagated.
                                        ErrorDialog.newInstance(TalnoTecApp.CurrentContext)
                                                .displayError(TalnoTecApp.CurrentContext.resources.getString(R.string.something_went_wrong), Utils.errorMessageWithUuid(e, errorId, "default_message_error_uuid"))
                                    } catch (e: Exception) {
                                        e.message?.let { Log.e("Error dialog", it) }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // e.g. the error has no localized message
                            Log.e("Get active subs", e.toString())
                        }
                    }

                    override fun onCompleted() {}
                })
        mCompositeSubscription.add(subscription)
    }

    /**
     * clear unsubscribes every held subscription but leaves the composite usable, so new requests
     * can still be added afterwards.
     */
    override fun unSubscribe() {
        mCompositeSubscription.clear()
    }
}
