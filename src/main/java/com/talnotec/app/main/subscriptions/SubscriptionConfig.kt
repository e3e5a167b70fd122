/*
 * Groups the store products of one ProductType. The SKU identifiers come from a string-array
 * resource at construction, and Subscription objects are added later through addSubscription.
 * Sorting them by price makes the first entry, the one returned for display, the cheapest.
 */
package com.talnotec.app.main.subscriptions

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.R
import com.talnotec.app.utility.Utils

class SubscriptionConfig(val type: ProductType) {
    val skuList: List<String> = loadSkuArray()
    val subscriptions: MutableList<Subscription> = mutableListOf()

    private fun loadSkuArray(): List<String>
    {
        // The when is used as an expression, so it must cover every ProductType; adding a constant
        // to the enum requires a branch here.
        return when(type) {
            ProductType.SUBSCRIPTION_MONTHLY -> Utils.getArrayValue(
                R.array.monthly_products_identifiers,
                TalnoTecApp.getInstance()
            )
            ProductType.SUBSCRIPTION_YEARLY -> Utils.getArrayValue(
                R.array.yearly_products_identifiers,
                TalnoTecApp.getInstance()
            )
            ProductType.CONSUMABLE -> Utils.getArrayValue(
                R.array.in_app_purchases,
                TalnoTecApp.getInstance()
            )
        }
    }
    /**
     * Counts the configured SKU identifiers, whereas haveSingleTier counts the loaded Subscription
     * objects, so the two can differ.
     */
    fun haveSingleSubscription(): Boolean
    {
        return skuList.size == 1
    }

    fun getSubscriptionToDisplay(): Subscription?
    {
        return subscriptions.firstOrNull()
    }

    fun addSubscription(subscription: Subscription)
    {
        subscriptions.add(subscription)
    }

    fun getSubscriptionAt(position: Int): Subscription?
    {
        return subscriptions.getOrNull(position)
    }

    /**
     * Sort price in ascending order
     */
    fun sortSubscriptionsAscending()
    {
        // A stable sort on micros: amounts 9990000 and 4990000 end up with 4990000 first.
        subscriptions.sortBy { it.amountInMicros }
    }


    fun haveSingleTier(): Boolean
    {
        return subscriptions.size == 1
    }

    fun getTrialText(): String
    {
        // Returns an empty string when no subscription is loaded or its trial text is null.
        return getSubscriptionToDisplay().let {
            it?.freeTrialPeriod ?: ""
        }
    }

}
