/*
 * Keeps the chosen pack's SKU. On every tap it stores the SKU, reports the pack through the
 * constructor's callback and rebinds all rows, so only the row whose SKU matches shows both
 * selection indicators.
 */
package com.talnotec.app.main.livestream.gifts.embeddedwallet

import android.view.View
import com.android.billingclient.api.SkuDetails
import com.talnotec.app.R
import com.talnotec.app.main.settings.wallet.WalletBaseAdapter

/**
 * Coin packs of the embedded wallet: a tap selects a pack (marked above and below) for the buy
 * button.
 */
class EmbeddedWalletAdapter(callback: (SkuDetails) -> Unit) : WalletBaseAdapter(callback) {

    override var itemType: Int = R.layout.embedded_wallet_item

    private var selectedSku: String? = null

    override fun getViewHolder(view: View, viewType: Int): EmbeddedWalletViewHolder {
        return EmbeddedWalletViewHolder(view)
    }

    inner class EmbeddedWalletViewHolder(itemView: View) : WalletProductsBaseViewHolder(itemView) {

        override fun bind(item: SkuDetails) {
            super.bind(item)
            // INVISIBLE rather than GONE keeps the indicators' space, so selecting a pack does not
            // change row heights.
            val selectionVisibility = if (item.sku == selectedSku) View.VISIBLE else View.INVISIBLE
            itemView.findViewById<View>(R.id.topSelectionIndicator).visibility = selectionVisibility
            itemView.findViewById<View>(R.id.bottomSelectionIndicator).visibility = selectionVisibility
            itemView.setOnClickListener {
                selectedSku = item.sku
                productClickedCallback.invoke(item)
                // A full rebind is needed because the previously selected row must hide its
                // indicators too.
                notifyDataSetChanged()
            }
        }
    }
}
