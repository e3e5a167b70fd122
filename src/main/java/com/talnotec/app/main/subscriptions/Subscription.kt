/*
 * Copies a billing SkuDetails' identifier, price fields and free-trial text once, at construction;
 * the private setters keep these values fixed afterwards.
 */
package com.talnotec.app.main.subscriptions

import com.android.billingclient.api.SkuDetails
import com.talnotec.app.getFreeTrialPeriodText

class Subscription(skuDetails: SkuDetails,
                   val type: ProductType){



    var sKU: String? = null
        private set
    /**
     * The price in micro-units, so 4.99 is stored as 4990000; SubscriptionConfig sorts
     * subscriptions by this value.
     */
    var amountInMicros: Long = 0
        private set
    var currency: String? = null
        private set
    var price: String? = null
        private set
    var freeTrialPeriod: String? = null
        private set
    init {
        configureSubscriptionFromSkaDetails(skuDetails)
    }

    private fun configureSubscriptionFromSkaDetails(skuDetails: SkuDetails)
    {
        sKU = skuDetails.sku
        amountInMicros = skuDetails.priceAmountMicros
        currency = skuDetails.priceCurrencyCode
        price =skuDetails.price

        val freeTrialPeriod = skuDetails.freeTrialPeriod

        // Stores the converted text rather than the raw billing period string.
        this.freeTrialPeriod = getFreeTrialPeriodText(freeTrialPeriod)
    }


}
