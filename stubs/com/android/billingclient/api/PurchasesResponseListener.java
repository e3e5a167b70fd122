/*
 * Stand-in for com.android.billingclient.api.PurchasesResponseListener (Google Play Billing 4.0, not rebuilt here): receives the purchases the user owns.
 */
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
