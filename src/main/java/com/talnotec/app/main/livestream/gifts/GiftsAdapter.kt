/*
 * Shows each gift from the wallet's available list in a grid cell, dimming the ones the current
 * balance can't cover. A click passes the gift to the callback and then ignores further clicks on
 * any item until enableClicks(true) is called.
 */
package com.talnotec.app.main.livestream.gifts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.R
import com.talnotec.app.data.models.response.live.Gift
import com.talnotec.app.delimiter
import com.talnotec.app.dpToPx
import com.talnotec.app.main.managers.WalletManager
import com.talnotec.app.utility.Utils
import kotlinx.android.synthetic.main.gift_item.view.*

class GiftsAdapter(val giftClickedCallback: (Gift) -> Unit): RecyclerView.Adapter<GiftsAdapter.GiftViewHolder>() {

    // Inner, so every holder reads and writes the adapter's single clickEnabled flag; one click
    // therefore locks all items.
    inner class GiftViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(gift: Gift) {
            itemView.apply {
                lottieView.setAnimation(gift.animationResource)
                lottieView.playAnimation()
                giftNameTextView.text = gift.name
                giftPriceTextView.text = "${gift.price.delimiter} Coins"

                // If the user can't afford the gift, make the UI look disabled.
                val isAffordable = gift.price <= WalletManager.getBalance()
                // Affordability uses the balance at bind time, so the dimming only changes when an
                // item is bound again.
                val alpha = if (isAffordable) 1f else 0.3f
                topUpLayout.visibility = if (isAffordable) View.GONE else View.VISIBLE
                lottieView.alpha = alpha
                giftNameTextView.alpha = alpha
                giftPriceTextView.alpha = alpha

                // The listener is attached whether or not the gift is affordable; dimming alone
                // doesn't block the click.
                setOnClickListener {
                    // Don't call the callback while clicks are disabled.
                    if(!clickEnabled) return@setOnClickListener

                    // Ignore further clicks until they are enabled again.
                    clickEnabled = false
                    // Highlight the selected gift.
                    lottieView.background = ContextCompat.getDrawable(context, R.drawable.gift_selected_item_background)

                    giftClickedCallback(gift)
                }
                // Set the width explicitly to fit four items per row.
                val width = (Utils.getScreenWidth() - 50.dpToPx) / 4
                giftItemRootLayout.layoutParams.width = width
            }
        }
    }

    // Read once at construction; later changes to the available gifts aren't picked up.
    private var gifts = WalletManager.getAvailableGifts()
    private var clickEnabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        return GiftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gift_item, parent, false))
    }

    override fun getItemCount() = gifts.size

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        holder.bind(gifts[position])
    }

    fun enableClicks(enable: Boolean) {
        clickEnabled = enable
    }
}
