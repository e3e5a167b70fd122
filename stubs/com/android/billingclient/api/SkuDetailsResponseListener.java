/*
 * Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (Google Play Billing 4.0, not rebuilt here): receives the product details asked for.
 */
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
