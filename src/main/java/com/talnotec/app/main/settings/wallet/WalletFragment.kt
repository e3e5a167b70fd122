package com.talnotec.app.main.settings.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.R
import com.talnotec.app.main.managers.WalletManager
import com.talnotec.app.main.widget.Separator

/**
 * The view implementation for the wallet screen. It implements the setupAdapter() abstract
 * method from the super, which gets executed when the view is created, with the specific
 * RecyclerView adapter that provides the products for the wallet.
 */
class WalletFragment : WalletBaseFragment() {

    companion object {
        fun newInstance() = WalletFragment()
    }

    /**
     * The balance request is fired with no callback before the view exists, so a fresh value can
     * reach the presenter while the screen is being laid out.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        WalletManager.getBalanceFromServer(null) // ensure latest user balance is used
        return inflater.inflate(R.layout.wallet_fragment, container, false)
    }

    /**
     * Runs after the view is created, since requireView() throws if called before onCreateView has
     * returned a view.
     */
    override fun setupAdapter() {
        walletAdapter = WalletProductsAdapter(buyProductClickedCallback)
        requireView().findViewById<RecyclerView>(R.id.walletRecyclerView).also {
            val linearLayoutManager = LinearLayoutManager(it.context)
            it.layoutManager = linearLayoutManager
            it.adapter = walletAdapter
            it.addItemDecoration(Separator(ContextCompat.getDrawable(it.context, R.drawable.separator), false, true))
            it.setHasFixedSize(true)
        }

        // The loading indicator stays on from setup until the products are delivered to the
        // adapter.
        setLoadingIndicator(true, 0L)
    }
}
