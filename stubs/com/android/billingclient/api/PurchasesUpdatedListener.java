/*
 * Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Google Play Billing 4.0, not rebuilt here): told of purchases made or refused through launchBillingFlow.
 */
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
