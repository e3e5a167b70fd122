/*
 * Base RecyclerView adapter for billing products (SkuDetails). Subclasses supply the row layout
 * through itemType and create the view holder. The shared holder writes each product's localized
 * title and price into its row, and isLoading hides every row.
 */
package com.talnotec.app.main.settings.wallet

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.talnotec.app.R
import com.talnotec.app.localizedCoins
import com.talnotec.app.main.widget.GenericAdapter

abstract class WalletBaseAdapter(
    val productClickedCallback: (SkuDetails) -> Unit,
) : GenericAdapter<SkuDetails>() {

    var isLoading: Boolean = false

    abstract var itemType: Int

    override fun getItemCount(): Int {
        // Returns 0 while loading, so rows disappear without the stored items being cleared;
        // callers must notify the adapter after changing isLoading.
        return if (isLoading) 0 else super.getItemCount()
    }

    override fun getLayoutId(position: Int, obj: SkuDetails): Int {
        return itemType
    }

    abstract override fun getViewHolder(view: View, viewType: Int): WalletProductsBaseViewHolder

    open inner class WalletProductsBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Binder<SkuDetails> {

        override fun bind(item: SkuDetails) {

            itemView.findViewById<TextView>(R.id.walletProductName).text = localizedCoins(item.title)
            itemView.findViewById<AppCompatTextView>(R.id.walletProductPrice).text = item.price
        }
    }
}
