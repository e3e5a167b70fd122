/*
 * Sends the password reset code request for the presenter and reports the outcome back to it. The
 * network call runs on an io thread and its callbacks run on the Android main thread. A success
 * stores the email in UserDetails before notifying the presenter. A failure sends the presenter a
 * message tagged with a fresh UUID and sends the same UUID with the exception to Firebase. Every
 * subscription goes into one CompositeSubscription, so unSubscribe can cancel all pending requests
 * at once.
 */
package com.talnotec.app.authentication.ui.resetpassword.resetPass;

import com.talnotec.app.TalnoTecApp;
import com.talnotec.app.data.models.response.main.RegisterDeviceResponse;
import com.talnotec.app.logs.TalnoTecLogger;
import com.talnotec.app.network.ApiService;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.app.utility.Utils;

import java.util.UUID;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

class ResetPassProviderImpl implements ResetPassProvider

{
    private final String TAG = ResetPassProviderImpl.class.getSimpleName();

    private ApiService mApiService;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Receives onPasswordResetCompleted and onError, both delivered on the main thread.
     */
    private ResetPassPresenter mResetPassPresenter;

    ResetPassProviderImpl(ResetPassPresenter resetPassPresenter) {
        mApiService = TalnoTecApp.apiServiceInstance;
        mCompositeSubscription = new CompositeSubscription();
        mResetPassPresenter = resetPassPresenter;
    }

    @Override
    public void resetPassword(final String emailAddress, String apiKey) {
        // subscribeOn puts the request on Schedulers.io() regardless of its place in the chain,
        // and observeOn delivers onNext and onError on the main thread so the presenter can update
        // views.
        Subscription subscription =
                mApiService.requestResetPasswordCode(apiKey, emailAddress)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<RegisterDeviceResponse>() {
                            @Override
                            public void onCompleted() {
                                TalnoTecLogger.d(TAG, "resetPass onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                TalnoTecLogger.d(TAG, e.getMessage());
                                // One random UUID links the message the user sees with the
                                // Firebase report, so an id quoted by a user can be matched to the
                                // logged exception.
                                String uuid = UUID.randomUUID().toString();
                                mResetPassPresenter.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"));
                                // The report's path string includes the email address the request
                                // was made for.
                                Utils.sendExceptionDetailsToFirebase(e, uuid, "requestResetPassword/" + emailAddress);
                            }

                            @Override
                            public void onNext(RegisterDeviceResponse registerDeviceResponse) {
                                // Stored before notifying the presenter, so screens that read
                                // UserDetails afterwards see the address the request succeeded
                                // for.
                                UserDetails.getInstance().setUserEmail(emailAddress);
                                mResetPassPresenter.onPasswordResetCompleted(registerDeviceResponse);
                            }
                        });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request but, unlike unsubscribe(), leaves the
        // composite usable for later resetPassword calls.
        mCompositeSubscription.clear();
    }
}
