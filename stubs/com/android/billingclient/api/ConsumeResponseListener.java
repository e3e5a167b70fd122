/*
 * Stand-in for com.android.billingclient.api.ConsumeResponseListener (Google Play Billing 4.0, not rebuilt here): told whether a purchase was consumed.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
