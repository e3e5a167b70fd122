package com.talnotec.app.main.subscriptions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talnotec.app.R
import com.talnotec.app.databinding.FragmentSubscriptionBinding
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.billing.SubscriptionsProvider
import com.talnotec.app.main.managers.WalletManager
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import com.talnotec.app.utility.presentChrome
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class SubscriptionFragment : Fragment() {

    private val TAG = "SubscriptionFragment"
    // Set to TRUE if displaying within a dialog or view else set to FALSE for standalone Activity
    internal var isEmbedded = true
    private lateinit var binding: FragmentSubscriptionBinding
    private var subscriptionSelectionListener: SubscriptionSelectionListener? = null
    private lateinit var broadcastReceiver: BroadcastReceiver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubscriptionBinding.inflate(inflater, container, false)

        // The receiver is registered here on the activity and unregistered in onDestroyView. The
        // two must stay paired, because each onCreateView registers a new receiver object.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The action is compared with a nullable safe call. A null intent or action never
                // matches, so onReceive does nothing.
                if (intent?.action.equals("subscriptions_received")) {
                    subscriptionsReceived()
                }
            }
        }

        val intentFilter = IntentFilter().apply {
            addAction("subscriptions_received")
        }

        // The receiver is registered on the hosting activity, not the fragment. It must be
        // unregistered from that same activity.
        val broadcastManager = requireActivity()
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // If the user already has a subscription from another platform (Google Play, web, etc) then tell them to go to the appropriate store to manage/cancel their subscription
        if (UserDetails.getInstance().isSubscribed()) {
            setupManageSubscriptionTextView()
        } else {
            // Setup the billing provider for initiating payments from Google Play and receiving a list of subscriptions from Google Play
            setupBilling()
            // Setup the agreement text view so there will be a link to the platform's Terms and Conditions and Privacy Policy
            setupAgreementText()
        }

        // Listeners are attached in both branches. A tap does nothing when the provider or its
        // config is null.
        setButtonListeners()
    }

    private fun setButtonListeners()
    {
        binding.monthlySubscriptionView.setOnClickListener {
            WalletManager.getBillingProvider()?.subscriptionsProvider?.monthlyConfig?.let {
                onPurchaseViewClicked(subscriptionConfig = it)
            }
        }

        binding.yearlySubscriptionView.setOnClickListener {
            WalletManager.getBillingProvider()?.subscriptionsProvider?.yearlyConfig?.let {
                onPurchaseViewClicked(subscriptionConfig = it)
            }
        }
    }

    // Adjusts the view's settings based on if it is to be embedded or displayed fullscreen without other content
    private fun setupView() {
        // Only the embedded case changes the views. The standalone look comes from the layout as
        // inflated.
        if (isEmbedded) {
            val blackColor = ContextCompat.getColor(requireActivity(), R.color.blackColor)
            binding.backgroundImage.visibility = View.GONE
            binding.titleText.setTextColor(resources.getColor(R.color.blackColor))
            binding.subtitleText.setTextColor(resources.getColor(R.color.blackColor))
            binding.subscriptionScrollView.setBackgroundResource(0)
            binding.agreementText.setTextColor(blackColor)
            binding.subscriptionPaymentDescription.setTextColor(ContextCompat.getColor(requireActivity(), R.color.grayColor))
            binding.monthlySubscriptionView.setBackgroundResource(R.drawable.artist_base_rounded_background)
            binding.yearlySubscriptionView.setBackgroundResource(R.drawable.artist_base_rounded_background)
        }
    }

    // If the user has a subscription from another platform (Google Play, web, etc) then tell them to go to the appropriate store to manage/cancel their subscription
    private fun setupManageSubscriptionTextView() {
        binding.subscriptionScrollView.visibility = View.GONE
        // PlatformUtils is initialized before getDefaultText() is called in the callback below.
        PlatformUtils.initialize(requireActivity())

        WalletManager.geActiveSubscriptionPlatform { (productType, platform, url, text) ->
            val isProductTypeEmpty = productType.isEmpty()
            // The default platform's text gets no store link. It is still set as a SpannableString
            // with LinkMovementMethod, so any spans already in text stay tappable.
            if (platform == PlatformUtils.defaultText.apiString) {
                val spannable = SpannableString(text)
                binding.alreadySubscribedTextView.movementMethod = LinkMovementMethod.getInstance()
                binding.alreadySubscribedTextView.text = spannable
                binding.alreadySubscribedTextView.visibility = View.VISIBLE
            } else {
                // Builds the phrase to make clickable. A productType of "Music" gives "Music
                // Subscriptions", and an empty productType gives "Subscription" with no space or
                // plural. The phrase must appear word for word in text.
                val productTypeClickablePart = "$productType${if (isProductTypeEmpty) "" else " "}Subscription${if (isProductTypeEmpty) "" else "s"}"
                val spannable = SpannableString(text)
                // If the phrase is missing, indexOf returns -1 and the span range starts at -1.
                // setSpan needs a range inside the text.
                val startClickableTextPosition = text.indexOf(productTypeClickablePart)
                val endClickableTextPosition = startClickableTextPosition + productTypeClickablePart.length
                // Opens the store page where the subscription can be managed
                val storeUrlClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                spannable.setSpan(storeUrlClickableSpan, startClickableTextPosition, endClickableTextPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.alreadySubscribedTextView.movementMethod = LinkMovementMethod.getInstance()
                binding.alreadySubscribedTextView.text = spannable
                binding.alreadySubscribedTextView.visibility = View.VISIBLE

            }
        }
    }

    /**
     * The purchase views are enabled only after the subscriptions are known, so taps before that
     * point are not handled by the views.
     */
    private fun setSubscriptionViewsEnabled() {
        binding.subscriptionPaymentDescriptionLayout.visibility = View.VISIBLE
        binding.monthlySubscriptionView.isEnabled = true
        binding.yearlySubscriptionView.isEnabled = true
    }

    // Setup the agreement text (user must agree to purchase a subscription) with text marked up to show links to the platform's Terms and Conditions and Privacy Policy
    private fun setupAgreementText() {
        val completeText = Utils.getStringValue(R.string.subscription_terms, activity)
        val termsAndConditionsText = Utils.getStringValue(R.string.terms_and_conditions_text_short, activity)
        val privacyPolicyText = Utils.getStringValue(R.string.privacy_policy, activity)

        val spannable = SpannableString(completeText)
        // Both short link texts must occur inside completeText. indexOf finds only the first
        // occurrence of each.
        val start1 = completeText.indexOf(termsAndConditionsText)
        val end1 = start1 + termsAndConditionsText.length
        val start2 = completeText.indexOf(privacyPolicyText)
        val end2 = start2 + privacyPolicyText.length

        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showUrl(Utils.getStringValue(R.string.terms_and_conditions, activity),
                    "https://www.stagelink.example/platform-user-agreement/")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                // The link color follows isEmbedded: black on the embedded light background, white
                // otherwise. It matches the plain text color set in setupView.
                ds.color = ContextCompat.getColor(requireActivity(), if (isEmbedded) R.color.blackColor else R.color.white)
                ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
            }
        }

        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showUrl(Utils.getStringValue(R.string.privacy_policy, activity),
                    "https://www.stagelink.example/platform-privacy-policy/")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(requireActivity(), if (isEmbedded) R.color.blackColor else R.color.white)
                ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
            }
        }

        // Both spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not added to
        // the link.
        spannable.setSpan(clickableSpan1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(clickableSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the ClickableSpans would draw but not respond to taps.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementText.text = spannable
    }

    // Setup the billing provider for initiating payments from Google Play and receiving a list of subscriptions from Google Play
    private fun setupBilling() {
        // Check if a list of subscriptions has already been retrieved from Google Play
        if (WalletManager.getBillingProvider()?.haveRequestedSubscriptions() == true) {
            // List of subscriptions is already available so just show the subscriptions the user can purchase
            subscriptionsReceived()
        } else {
            // List of subscriptions is not present yet so show the progress spinner and attempt to retrieve them
            binding.subscriptionProgressBar.visibility = View.VISIBLE
            // The spinner stays visible until the broadcast arrives. Nothing here hides it if the
            // request never completes.
            WalletManager.getBillingProvider()?.requestSubscriptions()
        }

        // Create the listener that purchases the subscription picked in the price selector dialog
        subscriptionSelectionListener = createSubscriptionSelectionListener()
    }

    /**
     * Each period is handled on its own. A period with no subscription to display is hidden, and
     * the other stays visible.
     */
    private fun configureSubscriptionViews(subscriptionsProvider: SubscriptionsProvider) {
        // Get the monthly subscription config
        subscriptionsProvider.monthlyConfig.getSubscriptionToDisplay()?.let { subscription ->
            // Since we have a monthly subscription then make the monthly subscription view visible (so the user can tap anywhere in the view to purchase it)
            binding.monthlySubscriptionView.visibility = View.VISIBLE
            // Set the price of the monthly subscription
            binding.monthlySelectedPrice.text = subscription.price
            // Set the description for the price. If there is more than one subscription price available then show the "prices from" text
            val priceText = if (subscriptionsProvider.monthlyConfig.haveSingleSubscription()) {
                Utils.getStringValue(R.string.price_text, activity)
            } else {
                Utils.getStringValue(R.string.prices_from_text, activity)
            }
            binding.monthlyPrices.text = priceText
            binding.monthlyTrialText.text = subscriptionsProvider.monthlyConfig.getTrialText()
        } ?: run {
            // There are no available monthly subscriptions so make the views for monthly subscription hidden
            binding.monthlySubscriptionView.visibility = View.GONE
        }

        // Get the yearly subscription config
        subscriptionsProvider.yearlyConfig.getSubscriptionToDisplay()?.let { subscription ->
            // Since we have a yearly subscription then make the yearly subscription view visible (so the user can tap anywhere in the view to purchase it)
            binding.yearlySubscriptionView.visibility = View.VISIBLE
            // Set the price of the yearly subscription
            binding.yearlySelectedPrice.text = subscription.price
            // Set the description for the price. If there is more than one subscription price available then show the "prices from" text
            val priceText = if (subscriptionsProvider.yearlyConfig.haveSingleSubscription()) {
                Utils.getStringValue(R.string.price_text, activity)
            } else {
                Utils.getStringValue(R.string.prices_from_text, activity)
            }
            binding.yearlyPrices.text = priceText
            binding.yearlyTrialText.text = subscriptionsProvider.yearlyConfig.getTrialText()
        } ?: run {
            // There are no available yearly subscriptions so make the views for yearly subscription hidden
            binding.yearlySubscriptionView.visibility = View.GONE
        }
    }

    // Show the UI with monthly and yearly subscriptions
    private fun subscriptionsReceived() {
        // Hide the progress spinner
        binding.subscriptionProgressBar.visibility = View.GONE

        // Show the subscription description for platforms.
        setSubscriptionViewsEnabled()

        // Get the subscription provider and configure the views
        WalletManager.getBillingProvider()?.subscriptionsProvider?.let {
            configureSubscriptionViews(subscriptionsProvider = it)
        }
    }

    // Display an alert dialog with a wheel of various price options
    private fun showPriceSelectorDialog(subscriptionConfig: SubscriptionConfig) {
        // Passes the nullable activity and listener through as they are, so the dialog can be
        // built after releaseResources has cleared the listener.
        SubscriptionPricingWheelDialog(activity, subscriptionSelectionListener, subscriptionConfig).show()
    }

    // Called when the user tap the view to display monthly or yearly subscription information so they can choose to purchase it
    private fun onPurchaseViewClicked(subscriptionConfig: SubscriptionConfig)
    {
        // If there is only one price for this subscription then purchase that subscription product.
        if (subscriptionConfig.haveSingleTier()) {
            try {
                // Index 0 is the only tier when haveSingleTier() is true. A null result skips the
                // purchase.
                subscriptionConfig.getSubscriptionAt(0)?.let {
                    WalletManager.purchaseSubscription(subscription = it)
                }
            } catch (e: NullPointerException) {
                TalnoTecLogger.e(TAG, "Activity is NULL")
                FirebaseCrashlytics.getInstance().log("NULL Activity when attempting to purchase subscriptions")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            // Since there are multiple subscription prices to display then display them on a wheel dialog/view so the user can choose which price to purchase
            showPriceSelectorDialog(subscriptionConfig = subscriptionConfig)
        }
    }

    // Open an activity to view the URL for the web content (ex: privacy policy and terms and conditions)
    fun showUrl(title: String?, url: String?) {
        // A missing title or URL opens nothing.
        if (title == null || url == null) {
            return
        }

        presentChrome(title = title, url = url)
    }


    /**
     * The listener is cleared before super.onDestroy, so no purchase callback keeps a reference to
     * this fragment afterward.
     */
    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    /**
     * Unregisters the receiver created in onCreateView. This keeps broadcasts from reaching a
     * binding whose views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // requireActivity() throws if the fragment is no longer attached when the view is
        // destroyed.
        val broadcastManager = requireActivity()
        broadcastManager.unregisterReceiver(broadcastReceiver)
    }

    private fun releaseResources() {
        subscriptionSelectionListener = null
    }

    // Create the listener that purchases the subscription picked in the price selector dialog
    private fun createSubscriptionSelectionListener(): SubscriptionSelectionListener {
        return object : SubscriptionSelectionListener {
            /**
             * A null selection, such as a dismissed wheel, purchases nothing.
             */
            override fun onSubscriptionSelected(selectedSubscription: Subscription?) {
                // Check if there is a subscription selected
                selectedSubscription?.let { subscription ->
                    try {
                        // Tell the WalletManager to begin the process to purchase this subscription
                        WalletManager.purchaseSubscription(subscription)
                    } catch (e: NullPointerException) {
                        TalnoTecLogger.e(TAG, "Activity is NULL")
                        FirebaseCrashlytics.getInstance().log("NULL Activity when attempting to purchase subscriptions")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }
}
