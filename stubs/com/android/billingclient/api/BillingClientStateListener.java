/*
 * Stand-in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing 4.0, not rebuilt here): told when the (stand-in) billing service is set up.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
