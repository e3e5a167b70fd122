/*
 * Gives implementers an optional hook for a 401 message; the empty default lets a class implement
 * the interface without writing the method.
 */
package com.talnotec.app.network;

/**
 * Told when the backend answers a call with 401. CustomHttpInterceptor already signs the user out
 * on every 401, so by default nothing more happens; a screen or presenter that passes the error
 * on or shows it overrides this.
 */
public interface OnAuthenticationError {
    default void onAuthenticationError(String error) {
    }
}
