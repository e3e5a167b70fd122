/*
 * One method through which an owner releases every request subscription that the implementer
 * holds.
 */
package com.talnotec.app.network;

/**
 * A presenter or provider holding request subscriptions; unSubscribe drops the pending ones.
 */
public interface OnRxPresenterListener {
    void unSubscribe();
}
