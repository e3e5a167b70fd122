/*
 * Receives the pricing wheel's pick, which may be null.
 */
package com.talnotec.app.main.subscriptions

interface SubscriptionSelectionListener {
    fun onSubscriptionSelected(selectedSubscription: Subscription?)
}
