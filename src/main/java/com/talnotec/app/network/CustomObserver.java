/*
 * Base for request subscribers: completion is ignored and every error is routed by its kind, so a
 * subclass implements onNext and onCustomError and overrides onNoNetworkConnection only if it
 * wants that case.
 */
package com.talnotec.app.network;

import rx.Observer;

/**
 * Observer for ApiService calls that tells a failure to reach the backend (no network) apart from
 * the other errors: the first goes to onNoNetworkConnection, the rest to onCustomError.
 */
public abstract class CustomObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Any other Throwable, including RetrofitException of kind HTTP or UNEXPECTED, reaches
        // onCustomError.
        if (e instanceof RetrofitException && ((RetrofitException) e).getKind() == RetrofitException.Kind.NETWORK) {
            onNoNetworkConnection();
        } else {
            onCustomError(e);
        }
    }

    public abstract void onCustomError(Throwable e);

    public void onNoNetworkConnection() {
    }
}
