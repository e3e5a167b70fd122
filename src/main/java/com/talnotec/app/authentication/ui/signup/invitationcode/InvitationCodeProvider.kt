/*
 * Runs two sign-up network checks: validating an invitation code the user entered, and fetching
 * the app environment to learn whether invitation codes are required. Each request is subscribed
 * on the IO scheduler, its results are delivered on the Android main thread, and the response is
 * mapped onto a callback the caller supplies. On failure a random UUID is passed both to the
 * callback and, with the exception, to Firebase, so an error the user sees can be matched to its
 * report. Both methods add their subscriptions to one shared composite, and unSubscribe clears it
 * to drop any pending results.
 */
package com.talnotec.app.authentication.ui.signup.invitationcode

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.data.models.authentication.AppEnvironmentResponse
import com.talnotec.app.data.models.authentication.InvitationCodeResponse
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.network.ApiService
import com.talnotec.app.network.OnRxPresenterListener
import com.talnotec.app.utility.Utils
import java.util.UUID
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Class InvitationCodeProvider provides with the methods to validate the invitation code
 * and to fetch whether invitation codes are in use
 */
class InvitationCodeProvider : OnRxPresenterListener {

    companion object {
        internal val TAG = "InvitationCodeProvider"
    }


    /**
     * Holds every live request from both methods, so unSubscribe can cancel them together.
     */
    private val mCompositeSubscription: CompositeSubscription

    private val mApiService: ApiService

    init {
        this.mCompositeSubscription = CompositeSubscription()
        // The API client is taken from the application singleton once, when the provider is
        // constructed.
        this.mApiService = TalnoTecApp.apiServiceInstance
    }

    /**
     * Check the invitation code entered by the user
     *
     * @param invitationCode is the invitation code entered by the user
     */
    fun checkInvitationCode(invitationCode: String, invitationCodeStatus: InvitationCodeStatus) {
        // The network call runs on an IO thread (subscribeOn) and the callbacks below run on the
        // main thread (observeOn), so listeners may update the UI; swapping the two operators
        // would not change this.
        val invitationCodeSubscription = mApiService.checkInvitationCode(invitationCode, "YOUR_API_KEY")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<InvitationCodeResponse> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "check invitation code  onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        val uuid = UUID.randomUUID().toString()
                        // The callback gets the raw Throwable and the UUID, and the Firebase
                        // report path includes the entered code.
                        invitationCodeStatus.onFailedToValidateCode(e,uuid)
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "checkInvitationCode/$invitationCode")
                    }

                    override fun onNext(invitationCodeResponse: InvitationCodeResponse) {
                        TalnoTecLogger.d(TAG, "check invitation code " + invitationCodeResponse.message)
                        // Each response leads to exactly one outcome, valid or invalid; when
                        // invalid, the server's message is forwarded unchanged.
                        if (invitationCodeResponse.isValid)
                            invitationCodeStatus.onInvitationCodeValid()
                        else
                            invitationCodeStatus.onInvitationCodeInvalid(invitationCodeResponse.message)
                    }
                })

        // If the request were not added here, unSubscribe could not cancel it, and its callback
        // could still fire after the caller stopped listening.
        mCompositeSubscription.add(invitationCodeSubscription)
    }

    fun getAppEnvironment(invitationCodeAvailability: InvitationCodeAvailability) {
        val invitationCodeSubscription = mApiService.getAppEnvironment("YOUR_API_KEY")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<AppEnvironmentResponse> {
                    override fun onCompleted() {
                        TalnoTecLogger.d(TAG, "check invitation code  onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        TalnoTecLogger.d(TAG, e.message)
                        val uuid = UUID.randomUUID().toString()
                        // The message is built from the error and the same UUID that goes to
                        // Firebase, and the !! asserts that it is non-null.
                        invitationCodeAvailability.onFailedToFetchInvitationCodeStatus(Utils.errorMessageWithUuid(e,uuid,
                                "default_message_error_uuid")!!)
                        Utils.sendExceptionDetailsToFirebase(e, uuid, "getAppEnvironment-InvitationCode")
                    }

                    override fun onNext(invitationCodeResponse: AppEnvironmentResponse) {
                        val appEnvironment = invitationCodeResponse.data
                        // When invitation codes are required, the callback gets
                        // onInvitationCodeAvailable; otherwise the whole response, not just its
                        // data, is handed on as open sign-up.
                        if (appEnvironment!!.isInvitationCodeAvailable)
                            invitationCodeAvailability.onInvitationCodeAvailable()
                        else
                            invitationCodeAvailability.onSignUpModeAll(invitationCodeResponse)
                    }
                })

        mCompositeSubscription.add(invitationCodeSubscription)
    }

    override fun unSubscribe() {
        // clear() unsubscribes every pending request but, unlike unsubscribe(), leaves the
        // composite usable, so the provider can start new checks afterwards.
        mCompositeSubscription.clear()
    }
}
