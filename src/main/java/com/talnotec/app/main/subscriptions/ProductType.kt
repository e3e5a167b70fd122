/*
 * Separates monthly and yearly subscriptions from consumable purchases.
 */
package com.talnotec.app.main.subscriptions

enum class ProductType {
    SUBSCRIPTION_MONTHLY,
    SUBSCRIPTION_YEARLY,
    CONSUMABLE,
}
