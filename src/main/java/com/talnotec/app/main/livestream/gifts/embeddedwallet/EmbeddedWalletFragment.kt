/*
 * Opened by newInstance with the gift's id in its arguments. The view shows the cached balance at
 * once, and again whenever onBalanceReceived brings one without an error. Each time, the gift's
 * price is looked up from that id to decide whether the top-up notice shows. Choosing a pack only
 * stores it through the adapter callback. Buy passes the stored pack to buyProductClickedCallback,
 * and cancel asks the host to hide the wallet.
 */
package com.talnotec.app.main.livestream.gifts.embeddedwallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.SkuDetails
import com.talnotec.app.data.models.response.live.Gift
import com.talnotec.app.databinding.FragmentEmbeddedWalletBinding
import com.talnotec.app.delimiter
import com.talnotec.app.main.livestream.gifts.GiftCallback
import com.talnotec.app.main.managers.WalletManager
import com.talnotec.app.main.settings.wallet.WalletBaseFragment
import java.lang.ref.WeakReference

/**
 * The coins wallet shown inside the gifts panel when the user has too few coins for a gift: the
 * balance, whether a top-up is needed for the gift, the coin packs, buy and cancel.
 */
class EmbeddedWalletFragment : WalletBaseFragment() {

    private var callback: WeakReference<GiftCallback>? = null
    private lateinit var binding: FragmentEmbeddedWalletBinding
    /**
     * Set by the adapter callback; buy does nothing until a pack has been chosen.
     */
    private var selectedProduct: SkuDetails? = null

    fun setCallback(callback: WeakReference<GiftCallback>) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        WalletManager.getBalanceFromServer(null) // ensure latest user balance is used
        binding = FragmentEmbeddedWalletBinding.inflate(inflater, container, false)
        binding.walletCancelButton.setOnClickListener { callback?.get()?.hideEmbeddedWallet() }
        binding.walletBuyButton.setOnClickListener {
            selectedProduct?.let { buyProductClickedCallback(it) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBalance(WalletManager.getBalance())
    }

    /**
     * Reads binding, so it must not run before onCreateView has set it.
     */
    override fun setupAdapter() {
        walletAdapter = EmbeddedWalletAdapter { selectedProduct = it }
        binding.walletRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.walletRecyclerView.adapter = walletAdapter
        // The indicator stays on until the products are delivered to the adapter.
        setLoadingIndicator(true, 0L)
    }

    override fun onBalanceReceived(balance: Int, errorMessage: String?) {
        super.onBalanceReceived(balance, errorMessage)
        // On an error, the balance shown last stays on screen.
        if (errorMessage == null) showBalance(balance)
    }

    private fun showBalance(balance: Int) {
        binding.coinsTextView.text = balance.delimiter
        // A gift id not in WalletManager's list counts as price 0. Example: a balance of 40 with a
        // gift priced 50 shows the top-up layout; a balance of 50 hides it.
        val giftPrice = arguments?.getInt(ARG_GIFT_ID)?.let { WalletManager.giftWith(it)?.price } ?: 0
        binding.topUpLayout.visibility = if (balance < giftPrice) View.VISIBLE else View.GONE
    }

    companion object {
        const val TAG = "EmbeddedWalletFragment"
        private const val ARG_GIFT_ID = "gift_id"

        fun newInstance(gift: Gift): EmbeddedWalletFragment {
            val fragment = EmbeddedWalletFragment()
            // Only the id is stored, so the price is always read from WalletManager's current gift
            // list.
            fragment.arguments = Bundle().apply { putInt(ARG_GIFT_ID, gift.giftId) }
            return fragment
        }
    }
}
