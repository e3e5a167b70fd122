/*
 * Starts with an empty product list and holds whatever SkuDetails are last assigned to it.
 */
package com.talnotec.app.main.settings.wallet

import androidx.lifecycle.ViewModel
import com.android.billingclient.api.SkuDetails

/**
 * Keeps the coin packs of the wallet screen across configuration changes.
 */
class WalletViewModel : ViewModel() {
    var products: List<SkuDetails> = emptyList()
}
