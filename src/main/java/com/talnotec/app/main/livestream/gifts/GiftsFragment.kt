/*
 * Builds the gift grid in onCreateView from the cached balance. Each time the panel is shown
 * again, it gets a fresh adapter and fetches the balance from the server, with a progress overlay
 * until the answer arrives. The message may be set before the view exists: it is kept in a field
 * and drawn in onCreateView. All view work goes through the nullable binding, so answers that
 * arrive after onDestroyView are dropped.
 */
package com.talnotec.app.main.livestream.gifts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.talnotec.app.data.models.response.live.Gift
import com.talnotec.app.databinding.FragmentGiftsBinding
import com.talnotec.app.delimiter
import com.talnotec.app.main.managers.WalletManager
import java.lang.ref.WeakReference

/**
 * The gifts panel of the live stream: the user's coins, the message the gift goes with and the
 * gifts four to a row. A gift the user can afford is sent; otherwise the embedded wallet opens.
 */
class GiftsFragment : Fragment() {

    private var binding: FragmentGiftsBinding? = null
    /**
     * Held weakly so the panel does not keep the host alive. With no callback, or once the host is
     * collected, taps do nothing.
     */
    private var callback: WeakReference<GiftCallback>? = null
    private var userMessage = ""

    fun setCallback(callback: WeakReference<GiftCallback>) {
        this.callback = callback
    }

    fun setUserMessage(message: String) {
        userMessage = message
        showUserMessage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val giftsBinding = FragmentGiftsBinding.inflate(inflater, container, false)
        binding = giftsBinding
        giftsBinding.giftsRecyclerView.layoutManager = GridLayoutManager(inflater.context, GIFTS_PER_ROW)
        giftsBinding.giftsRecyclerView.adapter = GiftsAdapter(::onGiftClicked)
        giftsBinding.giftsWalletLayout.setOnClickListener { callback?.get()?.showWallet() }
        giftsBinding.coinsTextView.text = WalletManager.getBalance().delimiter
        showUserMessage()
        return giftsBinding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // A new adapter drops the previous selection and opens the click lock again.
            binding?.giftsRecyclerView?.adapter = GiftsAdapter(::onGiftClicked)
            updateUserBalance()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun updateUserBalance() {
        binding?.giftsProgressBarContainer?.visibility = View.VISIBLE
        // The overlay is removed only in this callback, which runs only when a balance arrives.
        WalletManager.getBalanceFromServer {
            binding?.let { giftsBinding ->
                giftsBinding.giftsProgressBarContainer.visibility = View.GONE
                giftsBinding.coinsTextView.text = WalletManager.getBalance().delimiter
                // Rebinds every gift cell once the new balance is stored.
                giftsBinding.giftsRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun showUserMessage() {
        binding?.let {
            it.userCommentTextView.text = userMessage
            it.userCommentLayout.visibility = if (userMessage.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun onGiftClicked(gift: Gift) {
        // An equal balance counts as enough. With a balance of 50, a gift priced 50 is sent, while
        // one priced 100 opens the embedded wallet. The check uses the cached balance, not a fresh
        // fetch.
        if (gift.price <= WalletManager.getBalance()) {
            callback?.get()?.purchasedGift(gift)
        } else {
            callback?.get()?.showEmbeddedWallet(gift)
        }
    }

    companion object {
        private const val GIFTS_PER_ROW = 4
    }
}
