package com.talnotec.app.main.settings.wallet

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billingclient.api.SkuDetails
import com.talnotec.app.R

/**
 * The wallet products adapter that sets the view holder type for the wallet products view
 * when provided as a RecyclerView adapter.
 */
class WalletProductsAdapter(callback: (SkuDetails) -> Unit) : WalletBaseAdapter(callback) {

    override var itemType: Int = R.layout.wallet_item

    /**
     * Starts at zero and only ever grows, so rows keep the widest price seen so far even after
     * that row is gone.
     */
    private var maxWidth: Int = 0 // max price TV width

    override fun getViewHolder(view: View, viewType: Int): WalletProductsViewHolder {
        return WalletProductsViewHolder(view)
    }

    inner class WalletProductsViewHolder(itemView: View) : WalletProductsBaseViewHolder(itemView) {

        override fun bind(item: SkuDetails) {
            super.bind(item)

            // clicking the price triggers the product callback
            itemView.findViewById<AppCompatTextView>(R.id.walletProductPrice).setOnClickListener {
                productClickedCallback.invoke(item)
            }

            // for uniform alignment of price of all items
            itemView.findViewById<AppCompatTextView>(R.id.walletProductPrice).post {
                val priceTVWidth = itemView.findViewById<AppCompatTextView>(R.id.walletProductPrice).measuredWidth

                // A wider price widens the shared maximum and rebinds every row; each rebind posts
                // again, and rows no wider than the maximum take the else branch, so the loop
                // settles once the widest row has been measured.
                if (maxWidth < priceTVWidth) {
                    maxWidth = priceTVWidth
                    notifyDataSetChanged() // modify all items to fit one with max width
                } else {
                    (itemView.findViewById<AppCompatTextView>(R.id.walletProductPrice).layoutParams as? ConstraintLayout.LayoutParams).also {
                        it?.width = maxWidth
                        itemView.findViewById<AppCompatTextView>(R.id.walletProductPrice).layoutParams = it
                    }
                }
            }
        }
    }
}
