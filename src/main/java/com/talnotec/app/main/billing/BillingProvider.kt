/*
 * Wraps one BillingClient, whose purchase updates go to the listener given at construction.
 * Callers first connect with startConnection and, once onReady runs, query products or purchases,
 * launch a flow, and then consume or acknowledge. Subscription details flow from
 * requestSubscriptions into subscriptionsProvider and then to the callback set by
 * setOnSubscriptionsReceived.
 */
package com.talnotec.app.main.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * Google Play billing for the coin packs and the subscriptions: lists the products, starts
 * purchases and consumes or acknowledges them once the backend has accepted them.
 */
class BillingProvider(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener) {

    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    val subscriptionsProvider = SubscriptionsProvider()
    private var subscriptionsRequested = false
    /**
     * Defaults to a no-op, so requestSubscriptions works before any callback is set.
     */
    private var onSubscriptionsReceived: () -> Unit = {}

    val isReady: Boolean
        get() = billingClient.isReady

    fun startConnection(onReady: () -> Unit, onFailed: (BillingResult) -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only OK counts as ready; any other code goes to onFailed together with the full
                // result.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) onReady() else onFailed(billingResult)
            }
        })
    }

    fun setOnSubscriptionsReceived(callback: () -> Unit) {
        onSubscriptionsReceived = callback
    }

    fun haveRequestedSubscriptions(): Boolean = subscriptionsRequested

    fun requestSubscriptions() {
        querySkuDetails(BillingClient.SkuType.SUBS, subscriptionsProvider.skuList()) { skuDetailsList ->
            subscriptionsProvider.setSubscriptions(skuDetailsList)
            // The configs are filled first, then the flag is set, then the callback runs, so the
            // callback already sees haveRequestedSubscriptions return true.
            subscriptionsRequested = true
            onSubscriptionsReceived()
        }
    }

    fun querySkuDetails(skuType: String, skuList: List<String>, onResult: (List<SkuDetails>) -> Unit) {
        val params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuList).build()
        // On any non-OK code onResult is never called, so the caller hears nothing; a null list
        // arrives as an empty one.
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                onResult(skuDetailsList ?: emptyList())
            }
        }
    }

    fun queryPurchases(skuType: String, onResult: (List<Purchase>) -> Unit) {
        // The same rule applies here: a non-OK code drops the result without calling onResult.
        billingClient.queryPurchasesAsync(skuType) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                onResult(purchases)
            }
        }
    }

    /**
     * Returns the immediate result of opening the Play purchase screen; the purchase outcome comes
     * later through the PurchasesUpdatedListener.
     */
    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails): BillingResult {
        return billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
    }

    fun consume(purchase: Purchase) {
        // The consume result is ignored, and so is the acknowledge result below.
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { _, _ -> }
    }

    fun acknowledge(purchase: Purchase) {
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { }
    }

    fun endConnection() {
        billingClient.endConnection()
    }
}
