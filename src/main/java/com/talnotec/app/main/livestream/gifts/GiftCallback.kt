/*
 * The gifts panel calls purchasedGift for a gift the user can afford and showEmbeddedWallet
 * otherwise. The embedded wallet's cancel button calls hideEmbeddedWallet.
 */
package com.talnotec.app.main.livestream.gifts

import com.talnotec.app.data.models.response.live.Gift

/**
 * Implemented by the live stream screen: what the gifts panel and the embedded wallet ask of it.
 */
interface GiftCallback {
    fun purchasedGift(gift: Gift)
    fun showEmbeddedWallet(gift: Gift)
    fun hideEmbeddedWallet()
    fun showWallet()
    fun dismissGiftsFragment()
}
