/*
 * The billing and wallet side report product lists, purchase updates, payment validation and the
 * balance here, and use it for dialogs, toasts, the loading indicator and a context. Only
 * onAuthenticationError has a default body.
 */
package com.talnotec.app.main.settings.wallet

import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * Receives billing and wallet results from WalletManager and WalletProvider.
 */
interface WalletPresenter {
    fun onProductsReceived(products: List<SkuDetails>)
    fun onSubscriptionsReceived()
    fun onPurchaseUpdated(purchase: Purchase)
    fun onPaymentValidationReceived(purchase: Purchase, message: String, error: Throwable?)
    fun onBalanceReceived(balance: Int, errorMessage: String?)
    /**
     * The HTTP interceptor already ends the session on a 401, so by default nothing more is done.
     */
    fun onAuthenticationError(error: String?) {}
    fun onNoNetworkConnection()
    fun showErrorDialog(errorStringResId: Int)
    fun showErrorDialog(errorMessage: String)
    fun showToast(stringResId: Int)
    fun setLoadingIndicator(isVisible: Boolean, time: Long)
    /**
     * Nullable, so callers must cope with no context being available.
     */
    fun provideContext(): Context?
    fun unSubscribe()
}
