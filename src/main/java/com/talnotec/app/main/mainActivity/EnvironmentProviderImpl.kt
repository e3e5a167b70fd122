/*
 * Loads the app environment from the API on an IO thread and delivers the result to a callback on
 * the Android main thread. Every request's subscription is kept in one CompositeSubscription, so
 * unSubscribe cancels all pending requests while the provider stays usable for new ones. Errors
 * reach the callback with a message tagged by a fresh random UUID, and the same UUID goes with the
 * details sent to Firebase.
 */
package com.talnotec.app.main.mainActivity

import android.content.Context

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.R
import com.talnotec.app.data.models.authentication.AppEnvironmentResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.network.ApiService
import com.talnotec.app.utility.Utils

import java.util.UUID

import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class EnvironmentProviderImpl : EnvironmentProvider {

    private val mApiService: ApiService = TalnoTecApp.apiServiceInstance
    private val mCompositeSubscription = CompositeSubscription()
    private val TAG = "EnvironmentProviderImpl"

    override fun getAppEnvironment(
        apiKey: String, callback: EnvironmentProviderResponse.Callback<AppEnvironmentResponse>
    ) {
      val subscription = mApiService.getAppEnvironment("YOUR_API_KEY")
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : Observer<AppEnvironmentResponse> {
                override fun onCompleted() {
                    TalnoTecLogger.d(TAG, "check invitation code  onCompleted")
                }
                override fun onError(e: Throwable) {
                    TalnoTecLogger.d(TAG, e.message)
                    // One UUID is shared by the user-facing message and the Firebase report, so
                    // the two can be matched.
                    val exeptionError = UUID.randomUUID().toString()
                    callback.onError(e,  Utils.errorMessageWithUuid(e, exeptionError, "default_message_error_uuid"))

                    Utils.sendExceptionDetailsToFirebase(e, exeptionError,"getAppEnvironment-EnvironmentProviderImpl")
                }

                override fun onNext(response: AppEnvironmentResponse) {
                    callback.onResult(response)
                }
            })

        mCompositeSubscription.add(subscription)

    }

    /**
     * This value is read from a build resource, not from any API response.
     */
    override fun hasInAppEnabled(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.has_inapp)
    }

    override fun unSubscribe() {
        mCompositeSubscription.clear()
    }


}
