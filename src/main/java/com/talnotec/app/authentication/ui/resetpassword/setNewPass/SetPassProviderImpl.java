/*
 * Sends the new password with its mailed code, and separately asks for authorisation, each as an
 * Rx request whose answer goes back to the presenter. Both requests join one
 * CompositeSubscription, so unSubscribe cancels whatever is still pending. On failure, each
 * request logs the message and makes a random uuid. It then gives the presenter an error text
 * built with that uuid and reports the exception with the same uuid and a label naming the call.
 */
package com.talnotec.app.authentication.ui.resetpassword.setNewPass;

import com.talnotec.app.TalnoTecApp;
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse;
import com.talnotec.app.data.models.response.authentication.PasswordResetSetResponse;
import com.talnotec.app.logs.TalnoTecLogger;
import com.talnotec.app.network.ApiService;
import com.talnotec.app.utility.Utils;

import java.util.UUID;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs the set-password and authorisation requests on an IO thread and delivers results to the
 * presenter on the main thread.
 */
class SetPassProviderImpl implements SetPassProvider {

    private final String TAG = SetPassProviderImpl.class.getSimpleName();

    /**
     * This is the shared app-wide instance, read once when the provider is built.
     */
    private final ApiService mApiService;
    /**
     * Holds every started request; clear cancels them but leaves the container usable for later
     * requests.
     */
    private final CompositeSubscription mCompositeSubscription;
    private final SetPassPresenter mSetPassPresenter;

    SetPassProviderImpl(SetPassPresenter setPassPresenter) {
        mApiService = TalnoTecApp.apiServiceInstance;
        mCompositeSubscription = new CompositeSubscription();
        mSetPassPresenter = setPassPresenter;
    }

    @Override
    public void setNewPassword(String confirmationCode, String password, final String emailAddress, String apiKey) {
        // subscribeOn runs the request on the IO scheduler, and observeOn moves the callbacks to
        // the main thread, where the presenter touches views; the order of the two operators does
        // not change this.
        Subscription subscription =
                mApiService.setNewPassword(apiKey, emailAddress, confirmationCode, password)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<PasswordResetSetResponse>() {
                            @Override
                            public void onCompleted() {
                                // This only logs; any result has already reached the presenter in
                                // onNext, which comes before onCompleted.
                                TalnoTecLogger.d(TAG, "setNewPassword onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                TalnoTecLogger.d(TAG, e.getMessage());
                                // A fresh uuid is made per failure, and the same value is given to
                                // both the message and the report call.
                                String uuid = UUID.randomUUID().toString();
                                mSetPassPresenter.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"));
                                // The label holds the call name and the email address, so the
                                // report names the request and the account it was for.
                                Utils.sendExceptionDetailsToFirebase(e, uuid, "setNewPassword/" + emailAddress);
                            }

                            @Override
                            public void onNext(PasswordResetSetResponse passwordResetSetResponse) {
                                // Each emitted response is handed on as it is, and the presenter
                                // then hides loading.
                                mSetPassPresenter.onChangePasswordCompleted(passwordResetSetResponse);
                            }
                        });
        // Kept so that unSubscribe can cancel the request if the screen leaves before the answer
        // arrives.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void authorise() {
        // Uses the same threading and error handling as setNewPassword, and takes no arguments
        // from the caller.
        Subscription subscription =
                mApiService.requestAuthorisation()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<AuthorizationResponse>() {
                            @Override
                            public void onCompleted() {
                                TalnoTecLogger.d(TAG, "authorise onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                TalnoTecLogger.d(TAG, e.getMessage());
                                String uuid = UUID.randomUUID().toString();
                                mSetPassPresenter.onError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"));
                                // A fixed label is used here instead of an address, because this
                                // request has none.
                                Utils.sendExceptionDetailsToFirebase(e, uuid, "requestAuthorisation-SetPassProviderImpl");
                            }

                            @Override
                            public void onNext(AuthorizationResponse authorizationResponse) {
                                mSetPassPresenter.onAuthenticationCompleted(authorizationResponse);
                            }
                        });
        // Added to the same container, so one unSubscribe cancels either request.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear is used rather than unsubscribe, so later setNewPassword or authorise calls on
        // this provider still run.
        mCompositeSubscription.clear();
    }
}
