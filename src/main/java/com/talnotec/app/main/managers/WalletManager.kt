/*
 * Process-wide wallet state: the cached coin balance, the fixed gift list and one shared Play
 * Billing connection. initBillingHelper opens the connection once; when it is ready, coin products
 * are fetched and purchases already owned are replayed. Launched purchases come back through
 * onPurchasesUpdated. Completed ones go to the presenter; pending or failed ones go to the
 * callback of the latest initBillingHelper call. cleanup resets everything for the next user.
 */
package com.talnotec.app.main.managers

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.talnotec.app.R
import com.talnotec.app.data.models.response.live.Gift
import com.talnotec.app.isSubscription
import com.talnotec.app.main.billing.BillingProvider
import com.talnotec.app.main.settings.wallet.WalletPresenter
import com.talnotec.app.main.settings.wallet.WalletProvider
import com.talnotec.app.main.settings.wallet.WalletProviderImpl
import com.talnotec.app.main.subscriptions.Platform
import com.talnotec.app.main.subscriptions.ProductType
import com.talnotec.app.main.subscriptions.Subscription
import com.talnotec.app.main.subscriptions.SubscriptionConfig
import com.talnotec.app.utility.Utils
import java.lang.ref.WeakReference

/**
 * The user's coins and purchases. A purchase counts only after Play reports it PURCHASED and the
 * backend has validated it; only then is it consumed (coins) or acknowledged (subscription).
 */
object WalletManager {

    val provider: WalletProvider = WalletProviderImpl(null)

    var presenter: WalletPresenter? = null
        set(value) {
            // Every assignment, including the null set by cleanup, is also passed to the provider,
            // so both always point at the same presenter.
            field = value
            provider.setWalletPresenter(value)
        }

    private var billingProvider: BillingProvider? = null
    private var activityReference: WeakReference<Activity>? = null
    private var purchaseProductCallback: ((Purchase?, String?, Throwable?, DialogInterface.OnClickListener?) -> Unit)? = null
    private var balance: Int = 0

    /**
     * The gifts a viewer can send during a live stream, priced in coins; each plays its own
     * animation.
     */
    private val availableGifts = listOf(
        Gift(0, "Heart", 10, R.raw.gift_heart),
        Gift(1, "Star", 50, R.raw.gift_star),
        Gift(2, "Crown", 100, R.raw.gift_crown),
    )

    /**
     * The property's own setter already takes the JVM name setPresenter, so Java callers see this
     * function as attachPresenter.
     */
    @JvmName("attachPresenter")
    fun setPresenter(presenter: WalletPresenter?) {
        this.presenter = presenter
    }

    fun getBillingProvider(): BillingProvider? = billingProvider

    fun initBillingHelper(
        activity: Activity,
        purchaseProductCallback: (Purchase?, String?, Throwable?, DialogInterface.OnClickListener?) -> Unit,
        isForBalance: Boolean,
    ) {
        // Replaced on every call, together with the callback. Purchases therefore launch from the
        // most recent activity, and only the latest caller gets pending-purchase and failure
        // reports.
        activityReference = WeakReference(activity)
        this.purchaseProductCallback = purchaseProductCallback
        val billing = billingProvider
        if (billing == null) {
            // Built only once; later calls reuse it until cleanup clears it.
            val newBilling = BillingProvider(activity.applicationContext) { billingResult, purchases ->
                onPurchasesUpdated(billingResult.responseCode, purchases)
            }
            newBilling.setOnSubscriptionsReceived { presenter?.onSubscriptionsReceived() }
            billingProvider = newBilling
            // Products and owned purchases are requested only after the connection is up. On
            // failure, the loading indicator is turned off and the error goes to the callback
            // passed to this call, because the lambda captures the parameter, not the field.
            newBilling.startConnection({
                requestProducts()
                queryOwnedPurchases()
            }, { billingResult ->
                presenter?.setLoadingIndicator(false, 0)
                purchaseProductCallback(null, null, Exception(billingResult.debugMessage), null)
            })
        } else if (isForBalance && billing.isReady) {
            requestProducts()
        }
        if (isForBalance) {
            getBalanceFromServer(null)
        }
    }

    private fun requestProducts() {
        // Returns without a request once the activity is gone, because the broadcast needs its
        // context.
        val context = activityReference?.get() ?: return
        billingProvider?.querySkuDetails(BillingClient.SkuType.INAPP, SubscriptionConfig(ProductType.CONSUMABLE).skuList) { skuDetailsList ->
            presenter?.onProductsReceived(skuDetailsList)
            val intent = Intent("products_received")
            // The broadcast is limited to this app's package. Receivers read the product list as
            // Gson JSON from productList.
            intent.setPackage(context.packageName)
            intent.putExtra("productList", Gson().toJson(skuDetailsList))
            context.sendBroadcast(intent)
        }
    }

    /**
     * Purchases still owned (not yet consumed, or pending ones that have since gone through) are
     * handed to the presenter again so the backend can validate them.
     */
    private fun queryOwnedPurchases() {
        // Coin and subscription purchases are both replayed, but only PURCHASED ones, so a pending
        // purchase waits until it completes.
        for (skuType in listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)) {
            billingProvider?.queryPurchases(skuType) { purchases ->
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .forEach { presenter?.onPurchaseUpdated(it) }
            }
        }
    }

    private fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        when (responseCode) {
            // An OK with a null list does nothing. Each PURCHASED purchase goes to the presenter;
            // any other state, such as PENDING, goes to the callback with the purchase and no
            // error.
            BillingClient.BillingResponseCode.OK -> purchases?.forEach { purchase ->
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    presenter?.onPurchaseUpdated(purchase)
                } else {
                    purchaseProductCallback?.invoke(purchase, null, null, null)
                }
            }
            // A cancel only clears the loading indicator; the callback is not called.
            BillingClient.BillingResponseCode.USER_CANCELED -> presenter?.setLoadingIndicator(false, 0)
            else -> purchaseProductCallback?.invoke(null, null, Exception("Purchase failed: " + Utils.billingResponseCodeToEnum(responseCode)), null)
        }
    }

    /**
     * The result arrives later in onPurchasesUpdated. With no activity or no billing connection,
     * nothing is launched.
     */
    fun purchaseConsumable(product: SkuDetails) {
        val activity = activityReference?.get() ?: return
        billingProvider?.launchBillingFlow(activity, product)
    }

    fun purchaseSubscription(subscription: Subscription) {
        val activity = activityReference?.get() ?: return
        val billing = billingProvider ?: return
        // A null SKU gives an empty list. If no details come back, no billing flow starts.
        billing.querySkuDetails(BillingClient.SkuType.SUBS, listOfNotNull(subscription.sKU)) { skuDetailsList ->
            skuDetailsList.firstOrNull()?.let { billing.launchBillingFlow(activity, it) }
        }
    }

    /**
     * Coins are consumed so they can be bought again; a subscription is acknowledged instead.
     */
    fun consumePurchase(context: Context, purchase: Purchase) {
        if (purchase.isSubscription(context)) {
            if (!purchase.isAcknowledged) billingProvider?.acknowledge(purchase)
        } else {
            billingProvider?.consume(purchase)
        }
    }

    fun sendPendingPurchaseToServer(purchase: Purchase) {
        provider.sendPurchase(purchase)
    }

    /**
     * The purchase stays unconsumed, so it is sent again with the owned purchases.
     */
    fun failedToValidatePayment() {
        queryOwnedPurchases()
    }

    fun getBalanceFromServer(callback: ((Int) -> Unit)?) {
        // A null balance leaves the cache unchanged, and the callback is called only when a
        // balance arrives.
        provider.getBalance { balance, _ ->
            if (balance != null) {
                this.balance = balance
                callback?.invoke(balance)
            }
        }
    }

    /**
     * Returns the cached value only: 0 until the first successful fetch and again after cleanup.
     */
    fun getBalance(): Int = balance

    fun getAvailableGifts(): List<Gift> = availableGifts

    fun giftWith(giftId: Int): Gift? = availableGifts.firstOrNull { it.giftId == giftId }

    fun geActiveSubscriptionPlatform(callback: (platform: Platform) -> Unit) {
        provider.getActiveSubscriptionPlatform(callback)
    }

    /**
     * Forgets the signed-out user's wallet and billing session.
     */
    fun cleanup() {
        provider.unSubscribe()
        billingProvider?.endConnection()
        billingProvider = null
        // Goes through the setter, so the provider's presenter is cleared as well.
        presenter = null
        purchaseProductCallback = null
        activityReference = null
        balance = 0
    }
}
