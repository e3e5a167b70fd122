/*
 * A single hook with no arguments; the implementer decides what to redraw.
 */
package com.talnotec.app.main.billing

/**
 * A screen with premium content that redraws it when the user's subscription changes.
 */
interface SubscriptionViewManager {
    fun updatePremiumViews()
}
