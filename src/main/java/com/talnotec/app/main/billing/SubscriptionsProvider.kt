/*
 * Splits one Play product list between the monthly and yearly configs by matching each sku against
 * that config's own sku list.
 */
package com.talnotec.app.main.billing

import com.android.billingclient.api.SkuDetails
import com.talnotec.app.main.subscriptions.ProductType
import com.talnotec.app.main.subscriptions.Subscription
import com.talnotec.app.main.subscriptions.SubscriptionConfig

/**
 * The monthly and yearly subscription products listed by Play, each sorted cheapest first.
 */
class SubscriptionsProvider {
    val monthlyConfig = SubscriptionConfig(ProductType.SUBSCRIPTION_MONTHLY)
    val yearlyConfig = SubscriptionConfig(ProductType.SUBSCRIPTION_YEARLY)

    fun setSubscriptions(skuDetailsList: List<SkuDetails>) {
        // Both lists are cleared first, so a repeated call replaces the entries rather than
        // appending to them.
        monthlyConfig.subscriptions.clear()
        yearlyConfig.subscriptions.clear()
        for (skuDetails in skuDetailsList) {
            // A sku in both lists lands in monthly only, because the first matching branch wins; a
            // sku in neither list is dropped.
            when (skuDetails.sku) {
                in monthlyConfig.skuList -> monthlyConfig.addSubscription(Subscription(skuDetails, ProductType.SUBSCRIPTION_MONTHLY))
                in yearlyConfig.skuList -> yearlyConfig.addSubscription(Subscription(skuDetails, ProductType.SUBSCRIPTION_YEARLY))
            }
        }
        monthlyConfig.sortSubscriptionsAscending()
        yearlyConfig.sortSubscriptionsAscending()
    }

    /**
     * Monthly skus come before yearly ones: monthly [a, b] and yearly [c] give [a, b, c].
     */
    fun skuList(): List<String> = monthlyConfig.skuList + yearlyConfig.skuList
}
