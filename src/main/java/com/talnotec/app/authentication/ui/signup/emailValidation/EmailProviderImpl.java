/*
 * Sends an email registration request through the shared ApiService, along with the API key and
 * the invitation code stored on TalnoTecApp, and reports the outcome to the
 * EmailValidationPresenter given at construction. The request runs on the io scheduler, and its
 * callbacks arrive on the Android main thread. Each subscription goes into one
 * CompositeSubscription so that unSubscribe can cancel requests that are still in flight.
 */
package com.talnotec.app.authentication.ui.signup.emailValidation;

import com.talnotec.app.TalnoTecApp;
import com.talnotec.app.data.models.response.authentication.MessageResponse;
import com.talnotec.app.logs.TalnoTecLogger;
import com.talnotec.app.network.ApiService;
import com.talnotec.app.utility.Utils;

import java.util.UUID;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EmailProviderImpl implements EmailValidationProvider {

    private final String TAG = "EmailProviderImpl";
    private EmailValidationPresenter mEmailValidationPresenter;
    private ApiService mApiService;
    private CompositeSubscription mCompositeSubscription;

    public EmailProviderImpl(EmailValidationPresenter emailValidationPresenter){
        // The ApiService is read once from a static field on TalnoTecApp, so it has to be set
        // before this provider is built; if it is still null, registerEmail fails with a
        // NullPointerException.
        mApiService = TalnoTecApp.apiServiceInstance;
        mCompositeSubscription = new CompositeSubscription();
        mEmailValidationPresenter = emailValidationPresenter;
    }

    @Override
    public void registerEmail(String email, String apiKey) {

        // Read at request time, so it reflects whatever code InvitationCodeFragment last stored
        // through TalnoTecApp.setInvitationCode.
        String invitationCode = TalnoTecApp.getInvitationCode();

        Subscription subscription = mApiService.requestEmailRegistration(email, apiKey, invitationCode)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe(new Observer<MessageResponse>() {
                                                    @Override
                                                    public void onCompleted() {
                                                        TalnoTecLogger.d(TAG, "registerEmail onCompleted");
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        TalnoTecLogger.d(TAG, e.getMessage());
                                                        // One random UUID goes both into the message shown
                                                        // to the user and into the exception report, so an
                                                        // id the user quotes can be matched to its report.
                                                        String uuid = UUID.randomUUID().toString();
                                                        mEmailValidationPresenter.onEmailValidationError(Utils.errorMessageWithUuid(e, uuid, "default_message_error_uuid"));
                                                        Utils.sendExceptionDetailsToFirebase(e, uuid, "registerEmail/" + email);
                                                    }

                                                    @Override
                                                    public void onNext(MessageResponse messageResponse) {
                                                        mEmailValidationPresenter.onEmailValidationCompleted(messageResponse);
                                                    }
                                                });

        mCompositeSubscription.add(subscription); //Adding Subscriptions to CompositeSubscription so they are cleared in unSubscribe()

    }

    @Override
    public void unSubscribe() {
        // clear() unsubscribes every pending request but, unlike unsubscribe(), leaves the
        // composite usable, so registerEmail can still be called afterwards.
        mCompositeSubscription.clear();
    }
}
