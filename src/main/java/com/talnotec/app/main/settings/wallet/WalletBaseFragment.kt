/*
 * Base wallet screen that shows the coin balance and a product list, starts purchases through
 * WalletManager and handles its presenter callbacks. In onViewCreated it registers itself as
 * presenter, shows the cached balance, starts the billing helper and registers a receiver that
 * fills the adapter with products sorted by price when a "products_received" broadcast arrives.
 * That receiver is unregistered in onDestroyView. Subclasses assign walletAdapter in setupAdapter,
 * which runs from the first onStart. Purchase results go through purchaseProductCallback and
 * onPaymentValidationReceived, which consume purchases, clear pending-purchase records and show
 * dialogs.
 */
package com.talnotec.app.main.settings.wallet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.talnotec.app.R
import com.talnotec.app.common.BaseFragment
import com.talnotec.app.getBaseActivity
import com.talnotec.app.getDelimiter
import com.talnotec.app.getTAG
import com.talnotec.app.isSubscription
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.managers.WalletManager
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.sharedpreferences.PersistedPreferences
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class WalletBaseFragment : BaseFragment(), WalletPresenter {

    /**
     * Scoped to this fragment and created on first access; it keeps the sorted product list across
     * configuration changes.
     */
    internal val viewModel: WalletViewModel by lazy {
        ViewModelProvider(this).get(WalletViewModel::class.java)
    }

    /**
     * Assigned only by subclasses in setupAdapter; as a lateinit, it must be set before
     * setLoadingIndicator or the product receiver touches it.
     */
    internal lateinit var walletAdapter: WalletBaseAdapter

    /**
     * Limits setupAdapter to the first onStart, so later starts of the same fragment instance
     * reuse the existing adapter.
     */
    private var shouldLoadAdapter = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WalletManager.setPresenter(this)
        setUserBalance()
        initializeBillingLibrary()

        broadcastReceiverWallet = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The nullable-String equals extension returns false when intent or action is
                // null, so such intents are ignored.
                if (intent?.action.equals("products_received")) {
                    val gson = GsonBuilder().create()
                    // The TypeToken captures the generic ArrayList<SkuDetails> type, so Gson can
                    // rebuild the list from the JSON string extra.
                    val turnsType = object : TypeToken<ArrayList<SkuDetails>>() {}.type
                    val result = gson.fromJson<List<SkuDetails>>(intent?.getStringExtra("productList"), turnsType)
                    // Cheapest first: products at 4990000 and 990000 micros end up in the order
                    // 990000, 4990000.
                    viewModel.products = result.sortedBy {
                        it.priceAmountMicros
                    }

                    walletAdapter.setItems(viewModel.products)
                    setLoadingIndicator(false, 0)
                }
            }

        }

        val filterWallet = IntentFilter()
        filterWallet.addAction("products_received")
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(requireActivity(), broadcastReceiverWallet, filterWallet, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private lateinit var broadcastReceiverWallet: BroadcastReceiver

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated on the same activity, so each created view
        // registers and releases exactly one receiver.
        requireActivity().unregisterReceiver(broadcastReceiverWallet)
    }

    override fun onStart() {
        super.onStart()

        if (shouldLoadAdapter) {
            setupAdapter()
            shouldLoadAdapter = false
        }
    }

    abstract fun setupAdapter()

    private fun initializeBillingLibrary() {
        activity?.let {
            WalletManager.setPresenter(this)
            WalletManager.initBillingHelper(activity = it, purchaseProductCallback = purchaseProductCallback, isForBalance = true)
        }

    }

    /**
     * Branches in order: an error shows its message; a non-PURCHASED purchase is handled as
     * pending or unspecified; anything else, including a null purchase with no error, is treated
     * as success.
     */
    open val purchaseProductCallback: (Purchase?, String?, Throwable?, DialogInterface.OnClickListener?) -> Unit = purchaseProductCallback@{ purchasedProduct, responseMessage, error, shouldGoToLoginClickListener ->
        setLoadingIndicator(false, 0)

        // Read before branching, so a pending purchase that was already saved is neither saved
        // again nor announced twice.
        val purchaseAlreadyPending = PersistedPreferences.getInstance().purchaseIsAlreadyPending(context, purchasedProduct)

        if (error != null) {
            Log.e(getTAG(), "PurchaseProduct: Failed to purchase product", error)
            error.localizedMessage?.let {
                getBaseActivity(this)?.showErrorDialog(it)
            }
        } else if (purchasedProduct != null && purchasedProduct.purchaseState != Purchase.PurchaseState.PURCHASED) {

            // A PENDING purchase that is already recorded falls through silently, with no dialog.
            if (!purchaseAlreadyPending && purchasedProduct.purchaseState == Purchase.PurchaseState.PENDING) {
                PersistedPreferences.getInstance().savePendingPurchaseId(requireContext(), purchasedProduct)
                Log.d(getTAG(), "PurchaseProduct: Coin purchase is pending")
                getBaseActivity(this)?.showAlertDialog("Purchase Pending", getString(R.string.inapp_purchase_pending_message))

            } else if (purchasedProduct.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Log.d(getTAG(), "PurchaseProduct: Coin purchase is unspecified")
                getBaseActivity(this)?.showAlertDialog("Purchase Failed", getString(R.string.inapp_purchase_failed_message))
            }
        } else {
            Log.d(getTAG(), "PurchaseProduct: Purchase was successful!")
            context?.let {
                val isSubscription = purchasedProduct?.isSubscription(it) ?: false
                // For a subscription with no listener from the caller, dismissing the dialog flags
                // the user for authorization, routes home and finishes the activity. Otherwise the
                // given listener, possibly null, is used.
                val shouldGoToLoginListener = if (shouldGoToLoginClickListener == null && isSubscription) {
                    DialogInterface.OnClickListener { _, _ ->
                        getBaseActivity(this)?.let {
                            it.shouldAuthorizeUser = true
                            NavigationRouter.goToHome(it)
                        }
                        activity?.finish()
                    }
                } else {
                    shouldGoToLoginClickListener
                }

                // Only coin purchases without a caller listener refresh the balance from the
                // server; subscriptions skip it.
                if (!isSubscription && shouldGoToLoginClickListener == null) {
                    WalletManager.getBalanceFromServer {
                        setUserBalance(it)
                    }
                }

                // A message from the caller, such as the server's validation message, takes
                // priority over the default success text.
                getBaseActivity(this)?.showAlertDialog("Purchase Successful", responseMessage ?: getString(R.string.inapp_purchase_success_message), false, shouldGoToLoginListener)
            }
        }
    }


    fun setUserBalance(coins: Int? = null) {
        // With no argument, falls back to WalletManager's cached balance. requireView throws if
        // this is called when no view exists.
        requireView().findViewById<AppCompatTextView>(R.id.walletBalanceTextView)?.text = (coins
            ?: WalletManager.getBalance()).getDelimiter()
    }

    override fun onPurchaseUpdated(purchase: Purchase) {
        context?.let {
            // The purchase is sent to the server if it is unacknowledged, not a subscription, or
            // the user is free. Only an acknowledged subscription of a non-free user is skipped.
            // The spinner shows for at most 2000 ms.
            if (!purchase.isAcknowledged || !purchase.isSubscription(it) || UserDetails.getInstance().isFree) {
                setLoadingIndicator(true, 2000)
                WalletManager.sendPendingPurchaseToServer(purchase)
            }
        }
    }

    /**
     * Shows the loading indicator for up to 2000 ms, then asks WalletManager to start purchasing
     * the tapped product.
     */
    internal val buyProductClickedCallback: (SkuDetails) -> Unit = { product ->
        setLoadingIndicator(true, 2000)
        WalletManager.purchaseConsumable(product)
    }

    override fun setLoadingIndicator(isLoading: Boolean, expiryTime: Long) {
        // The adapter reports zero items while loading, so the list empties once
        // notifyDataSetChanged runs below.
        walletAdapter.isLoading = isLoading

        requireView().findViewById<ProgressBar>(R.id.walletProgressBar)?.visibility = if (isLoading) View.VISIBLE else View.GONE

        walletAdapter.notifyDataSetChanged()

        if (isLoading && expiryTime > 0) {
            // Hide the indicator again once the expiry time has passed
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // The coroutine runs in the view lifecycle scope, so it is cancelled with the
                // view. Earlier timers are not cancelled by later calls, so each one hides the
                // indicator when it fires.
                delay(expiryTime)
                setLoadingIndicator(false, 0)
            }
        }
    }

    override fun onBalanceReceived(balance: Int, errorMessage: String?) {
        if (errorMessage != null) {
            getBaseActivity(this)?.showErrorDialog(errorMessage)
        } else {
            setUserBalance(balance)
        }
    }

    override fun onPaymentValidationReceived(purchase: Purchase, message: String, error: Throwable?) {
        if (error != null) {
            // The same id goes to the Firebase report and into the message shown to the user, so
            // the two can be matched.
            val id = UUID.randomUUID().toString()
            Utils.sendExceptionDetailsToFirebase(error, id, "WalletBaseFragment/onPaymentValidationReceived")
            Utils.errorMessageWithUuid(error, id, "Could not process your coin purchase")?.let {
                showErrorDialog(it)
            }
            setLoadingIndicator(false, 0)

            // Only an HTTP 400 response still consumes the purchase; other errors leave it
            // unconsumed.
            if (Utils.checkRequestStatusCode(error, 400)) {
                context?.let {
                    WalletManager.consumePurchase(it, purchase)
                }
            }
        } else {
            context?.let {
                WalletManager.consumePurchase(it, purchase)
            }
            // Reuses the success path with the server's message and no error or listener. It
            // reaches the success dialog only if the purchase state is PURCHASED.
            purchaseProductCallback.invoke(purchase, message, null, null)
        }
        // The pending record is cleared after both success and failure.
        context?.let {
            PersistedPreferences.getInstance().removePendingPurchaseId(it, purchase)
        }
    }

    override fun onSubscriptionsReceived() {
        (activity as? BaseActivity)?.onSubscriptionsReceived()
    }

    override fun showErrorDialog(messageStringResourceId: Int) {
        getBaseActivity(this)?.showErrorDialog(getString(messageStringResourceId))
    }

    override fun showErrorDialog(message: String) {
        getBaseActivity(this)?.showErrorDialog(message)
    }

    override fun showToast(messageStringResourceId: Int) {
        Utils.displayToastMessage(context, messageStringResourceId)
    }

    override fun unSubscribe() {
        WalletManager.provider.unSubscribe()
    }
    override fun onNoNetworkConnection() {
        // An expiry of 0 starts no timer, so the indicator stays until onNetworkAlive hides it.
        setLoadingIndicator(true, 0)
    }

    override fun onNetworkAlive() {
        setLoadingIndicator(false, 0)
    }

    override fun provideContext(): Context? {
        return context
    }

    /**
     * Subclasses inflate the layout; the balance text and progress bar lookups use safe calls, so
     * a layout without them is skipped silently.
     */
    abstract override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onProductsReceived(products: List<SkuDetails>) {
        // no-op
    }
}
