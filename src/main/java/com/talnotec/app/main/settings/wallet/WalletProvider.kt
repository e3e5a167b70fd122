/*
 * Fetches the balance and the active subscription's Platform through callbacks, sends a purchase,
 * and accepts a nullable presenter.
 */
package com.talnotec.app.main.settings.wallet

import com.android.billingclient.api.Purchase
import com.talnotec.app.main.subscriptions.Platform

interface WalletProvider {
    fun setWalletPresenter(presenter: WalletPresenter?)
    fun getBalance(callback: (balance: Int?, error: String?) -> Unit)
    fun sendPurchase(purchase: Purchase)
    fun getActiveSubscriptionPlatform(callback: (platform: Platform) -> Unit)
    fun unSubscribe()
}
