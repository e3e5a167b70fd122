/*
 * Provides the shared base for the app's main screens. It builds the data-bound layout, navigation
 * drawer, toolbar and floating music button, and keeps a media browser connection to the music
 * service. It also decides which top banner is visible: the live-stream countdown or "live now"
 * banner, the account-deletion warning, or the no-internet notice. Setup happens in a fixed order.
 * onCreate builds the UI only when a user hash exists. onStart connects media and attaches the
 * stream-status listener. onResume subscribes to network changes, registers receivers and starts
 * billing, and onPause and onStop undo these. Billing results arrive through the WalletPresenter
 * callbacks and purchaseProductCallback, which either hand the result to a visible wallet fragment
 * or show dialogs here.
 */
package com.talnotec.app.main.mainActivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.talnotec.app.TalnoTecApp
import com.talnotec.app.R
import com.talnotec.app.TAG
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.authentication.ui.splashscreen.SplashProvider
import com.talnotec.app.authentication.ui.splashscreen.SplashProviderResponse
import com.talnotec.app.data.models.authentication.AppEnvironmentResponse
import com.talnotec.app.data.models.response.authentication.AuthorizationResponse
import com.talnotec.app.data.models.response.homefeed.CommentContentItem
import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.data.models.response.live.LiveComment
import com.talnotec.app.databinding.ActivityMainBinding
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.dialogs.ModalBottomSheet
import com.talnotec.app.fcm.FCMDatabaseObserver
import com.talnotec.app.fcm.FCMMain
import com.talnotec.app.fcm.LiveStreamTimestampListener
import com.talnotec.app.isSubscription
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.dependencies.DaggerDataAccessComponent
import com.talnotec.app.main.homefeed.HomeWallActivity
import com.talnotec.app.main.livestream.LiveStreamFeedActivity
import com.talnotec.app.main.livestream.gifts.GiftsFragment
import com.talnotec.app.main.livestream.gifts.embeddedwallet.EmbeddedWalletFragment
import com.talnotec.app.main.livestream.user.StreamStateWatcher
import com.talnotec.app.main.managers.LiveStreamManager
import com.talnotec.app.main.managers.WalletManager
import com.talnotec.app.main.music.player.util.MusicFloatingButtonTouchListener
import com.talnotec.app.main.navigation.NavigationBridge
import com.talnotec.app.main.navigation.NavigationDrawerFragment
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.main.navigation.Routes
import com.talnotec.app.main.navigation.SettingsState
import com.talnotec.app.main.navigation.ToolbarControl
import com.talnotec.app.main.navigation.ToolbarView
import com.talnotec.app.main.notifications.NotificationsActivity
import com.talnotec.app.main.settings.SettingsActivity
import com.talnotec.app.main.settings.wallet.WalletFragment
import com.talnotec.app.main.settings.wallet.WalletPresenter
import com.talnotec.app.music.MediaBrowserConnection
import com.talnotec.app.music.MediaConnectionProvider
import com.talnotec.app.music.MediaPlaybackProvider
import com.talnotec.app.music.MusicService
import com.talnotec.app.network.NetworkStateObserver
import com.talnotec.app.sharedpreferences.PersistedPreferences
import com.talnotec.app.utility.Constants
import com.talnotec.app.utility.DateUtils
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utilities
import com.talnotec.app.utility.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Objects
import java.util.UUID

import javax.inject.Inject

/**
 * Implementing these listener and provider contracts lets the drawer, toolbar, network observer,
 * stream watcher and wallet manager call back into whichever screen is current. Subclasses must
 * supply the fragment tag, the drawer item id and the toolbar title declared as abstract near the
 * end.
 */
abstract class BaseActivity : FragmentActivity(),
    ToolbarView.ToolbarAction,
    MusicControl,
    NetworkStateObserver.NetworkStateListener,
    NavigationBridge,
    ToolbarControl,
    MediaConnectionProvider,
    MediaPlaybackProvider,
    StreamStateWatcher,
    WalletPresenter {
    /**
     * Created in initMediaService only on the logged-in path of onCreate, so it stays null on
     * every other path; getMediaConnection reports that null case to Crashlytics.
     */
    protected var mediaBrowserConnection: MediaBrowserConnection? = null
    /**
     * Set true when onStart asks to connect and cleared by both connection callbacks, so a later
     * onStart does not call connect again while a request is still outstanding.
     */
    var connecting = false
    /**
     * Saved in onSaveInstanceState and restored in onCreate under KEY_FETCHED_LIVESTREAM_URL, so
     * it survives activity recreation; it is false on a fresh start.
     */
    var fetchedLiveStreamUrl: Boolean = false
    var liveStreamEnded = false
    /**
     * Keeps the last error dialog so showErrorDialog can dismiss it before showing a new one,
     * leaving at most one on screen.
     */
    private var errorDialog: ErrorDialog? = null
    /**
     * Assigned only on the logged-in path of onCreate; onResume and onPause rely on that having
     * run.
     */
    private lateinit var networkObserver: NetworkStateObserver
    /**
     * When true, every onResume re-runs authorizeUser; the subscription purchase dialog sets it
     * before returning home.
     */
    open var shouldAuthorizeUser: Boolean = false
    /**
     * When true, every onStart refetches the app environment.
     */
    open var shouldFetchAppEnvironment: Boolean = false
    /**
     * Mirrors the "open_fuzzy_screen" extra of the launch intent and is replaced whenever a new
     * intent arrives.
     */
    private var openFuzzy : Boolean = false
    /**
     * Inflated in onCreate after the user-hash check; every banner and toolbar method writes
     * through it.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Filled by the Dagger component in onCreate; authorizeUser depends on that injection having
     * happened.
     */
    @Inject
    lateinit var splashProvider: SplashProvider
    /**
     * The private setter means only this class assigns it, which happens in onCreate on the
     * logged-in path.
     */
    lateinit var mEnvironmentProvider: EnvironmentProvider
        private set
    /**
     * A new receiver is built and registered on each onResume and unregistered in onPause, so
     * registrations stay paired.
     */
    private lateinit var updateUIReceiver: BroadcastReceiver
    /**
     * Subclasses set this false to keep the account-deletion warning hidden regardless of the
     * user's deletion date.
     */
    open var shouldUpdateUI : Boolean = true


    /**
     * The animated background of the music image view; it runs only while that view is visible.
     */
    private var musicGifDrawable: AnimationDrawable? = null
    /**
     * Looked up by id from the inflated layout in onCreate and set up with the drawer layout
     * there.
     */
    lateinit var navigationDrawerFragment: NavigationDrawerFragment

    /**
     * Fetches the environment and, on a result with data, hands it to LiveStreamManager, records
     * the fetch time, posts it to the shared buttonShareUri LiveData and persists four fields. The
     * optional callback runs after every result, even when data is null, but never on error or
     * when there is no network.
     */
    fun getAppEnvironment(callback: (() -> Unit)? = null) {
        mEnvironmentProvider.getAppEnvironment("API_KEY_PLACEHOLDER", object : EnvironmentProviderResponse.Callback<AppEnvironmentResponse> {
            override fun onResult(result: AppEnvironmentResponse) {
                if(result.data != null){
                    LiveStreamManager.setAppEnvironment(result.data)
                    PersistedPreferences.getInstance().setLastAppEnvTimestamp(this@BaseActivity)
                    buttonShareUri.postValue(result)

                    // Stores the home-wall button text and URI plus the web3 and subscriptions
                    // flags under fixed preference keys.
                    PersistedPreferences.getInstance().persistString(applicationContext, "home_wall_button_text", Objects.requireNonNull(result.data).buttonText)
                    PersistedPreferences.getInstance().persistString(applicationContext, "home_wall_button_uri", Objects.requireNonNull(result.data).buttonUri)
                    PersistedPreferences.getInstance().persistBoolean(applicationContext, "artist_has_web_3", Objects.requireNonNull(result.data).hasWeb3)
                    PersistedPreferences.getInstance().persistBoolean(applicationContext, "artist_has_subscriptions", Objects.requireNonNull(result.data).hasSubscriptions)
                }
                callback?.invoke()
            }

            // With no network nothing happens and the caller's callback is not invoked.
            override fun onNoNetwork() {

            }

            // Shows the server message, or a generic fallback string, in an error dialog. Any
            // exception raised while building the dialog is logged rather than rethrown.
            override fun onError(the: Throwable?, errorMessage: String?) {
                try {
                    ErrorDialog.newInstance(this@BaseActivity)
                        .displayError(Utils.getErrorMessageOrDefault(errorMessage, R.string.something_went_wrong, this@BaseActivity))
                } catch (e: Exception) {
                    if (e.message != null) {
                        Log.e("Error dialog", e.message!!)
                    }
                }
            }

        })
    }

    /**
     * Re-authorises the user and persists the returned details. It then refreshes the deletion
     * warning with the same rules as onResume and broadcasts the deletion date to other
     * components. Subclasses may override it.
     */
    open fun authorizeUser() {
        splashProvider.authorise(object : SplashProviderResponse.Callback<AuthorizationResponse> {
            override fun onError(the: Throwable?, errorMessage: String?) {
                try {
                    ErrorDialog.newInstance(this@BaseActivity)
                        .displayError(Utils.getErrorMessageOrDefault(errorMessage, R.string.something_went_wrong, this@BaseActivity))
                } catch (e: Exception) {
                    if (e.message != null) {
                        Log.e("Error dialog", e.message!!)
                    }
                }
                // Runs after the error dialog attempt, so an unauthorized response both reports
                // the error and logs the user out.
                if (Utils.isUnauthorizedRequest(the)) {
                    NavigationRouter.logOut(this@BaseActivity)
                }
            }

            override fun onNoNetwork() {
            }

            override fun onResult(result: AuthorizationResponse) {
                val baseActivity : BaseActivity = this@BaseActivity

                PersistedPreferences.getInstance().persistUserDetails(baseActivity, result)
                // The warning appears only when the server returned a deletion date and this
                // screen allows UI updates; otherwise it is hidden.
                if(result.data.deletionDate != null && baseActivity.shouldUpdateUI) {
                    val deletionDate = baseActivity.spannedStringDeletionDate()
                    baseActivity.binding.accountDeletionWarning.accountDeletionText.text = deletionDate
                    baseActivity.binding.accountDeletionWarning.constraintWarningDeletion.visibility =
                        View.VISIBLE
                }
                else {
                    baseActivity.binding.accountDeletionWarning.constraintWarningDeletion.visibility = View.GONE
                }
                //the live stream banner takes precedence over the deletion warning
                if(baseActivity.binding.countDownTimer.liveStreamWillBeginTextView.visibility == View.VISIBLE)
                    baseActivity.binding.accountDeletionWarning.constraintWarningDeletion.visibility = View.GONE

                // Sent as a global broadcast. A missing deletion date becomes an empty string, so
                // receivers always find a string extra.
                val intent = Intent()
                intent.action = "authentication_received_user_date"
                intent.putExtra("userdetails_deletiondate", if(result.data.deletionDate == null) "" else result.data.deletionDate)
                baseActivity.sendBroadcast(intent)
            }
        })

    }

    /**
     * Builds the banner text "<prefix> <Month> <day><suffix>, <year>." with every part after the
     * prefix in bold. The stored deletion date is in seconds and is multiplied by 1000 to get
     * milliseconds for DateUtils; for example, 1000 becomes 1,000,000. It requires a non-null
     * deletion date on UserDetails, because toLong is called on it directly.
     */
    private fun spannedStringDeletionDate(): SpannedString {
        val linkBuilder = SpannableStringBuilder()

        // The day string selects the ordinal suffix: "1", "21" and "31" give "st", "2" and "22"
        // give "nd", "3" and "23" give "rd", and anything else, including null, gives "th". For
        // example, "22" renders as "22nd".
        val number: String? = DateUtils.dayOfMonthDeletion(UserDetails.getInstance().user.deletionDate.toLong()*1000)

        val numberTh: String
        when {
            number.equals("1") || number.equals("21") || number.equals("31") -> {
                numberTh = "st"
            }
            number.equals("2") || number.equals("22") -> {
                numberTh = "nd"
            }
            number.equals("3") || number.equals("23") -> {
                numberTh = "rd"
            }
            else -> {
                numberTh = "th"
            }
        }

        linkBuilder.append(getString(R.string.account_deleted_on_banner))
        linkBuilder.append(" ")

        // Each piece records its start offset, is appended, and is then bolded from that offset to
        // the new end of the text.
        var start = linkBuilder.length
        linkBuilder.append(DateUtils.month(UserDetails.getInstance().user.deletionDate.toLong()*1000))
        linkBuilder.setSpan(StyleSpan(Typeface.BOLD), start, linkBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        linkBuilder.append(" ")

        start = linkBuilder.length
        linkBuilder.append(DateUtils.dayOfMonthDeletion(UserDetails.getInstance().user.deletionDate.toLong()*1000))
        linkBuilder.setSpan(StyleSpan(Typeface.BOLD), start, linkBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        start = linkBuilder.length
        linkBuilder.append(numberTh)
        linkBuilder.setSpan(StyleSpan(Typeface.BOLD), start, linkBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        start = linkBuilder.length
        linkBuilder.append(", ")
        linkBuilder.setSpan(StyleSpan(Typeface.BOLD), start, linkBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        start = linkBuilder.length
        linkBuilder.append(DateUtils.year(UserDetails.getInstance().user.deletionDate.toLong()*1000))
        linkBuilder.setSpan(StyleSpan(Typeface.BOLD), start, linkBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        start = linkBuilder.length
        linkBuilder.append(".")
        linkBuilder.setSpan(StyleSpan(Typeface.BOLD), start, linkBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Copies the builder into an immutable spanned string for the TextView.
        return SpannedString(linkBuilder)
    }

    /**
     * If a fragment with this tag already exists, it is shown instead of adding a second one. A
     * new fragment goes into fragment_container_2 with a fade transition.
     */
    fun addFragment(fragment: Fragment, fragmentTag: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val tempFragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (tempFragment == null) {
            fragmentTransaction.add(R.id.fragment_container_2, fragment, fragmentTag)
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            fragmentTransaction.commit()
        } else {
            fragmentTransaction.show(tempFragment).commit()
        }
    }

    fun getFragmentWithTag(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * CurrentContext is set before anything else. Without a user hash the activity logs out,
     * passing the intent data, and returns before setContentView. In that case binding, the drawer
     * and networkObserver are never initialised.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TalnoTecApp.CurrentContext = this
        if (TextUtils.isEmpty(AccountCredentials.getUserHash())) {
            FirebaseCrashlytics.getInstance().log("No userHash, log out user")
            NavigationRouter.logOut(this, intent.data)
            return
        }

        // A null bundle means a fresh start, so the flag defaults to false.
        fetchedLiveStreamUrl = savedInstanceState?.getBoolean(KEY_FETCHED_LIVESTREAM_URL) ?: false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        // Injection must happen here, before any lifecycle step that uses splashProvider.
        val dataComponent = DaggerDataAccessComponent.builder().build()
        dataComponent.inject(this)

        if (!TextUtils.isEmpty(AccountCredentials.getUserHash())) {
            mEnvironmentProvider = EnvironmentProviderImpl()
            initMediaService()
            openFuzzy = intent.getBooleanExtra("open_fuzzy_screen", false);
            binding.toolbarLayout.toolbarActionsListener = this
            // The cast throws if the view with id navigation_drawer is not a
            // NavigationDrawerFragment.
            navigationDrawerFragment =
                supportFragmentManager.findFragmentById(R.id.navigation_drawer) as NavigationDrawerFragment
            navigationDrawerFragment.setUp(R.id.navigation_drawer, binding.homeFeedDrawerLayout)
            (binding.toolbarLayout.findViewById(R.id.toolbarTitle) as TextView).text =
                getToolbarTitle()
            // Highlights the drawer entry that the subclass reports for this screen.
            navigationDrawerFragment.selectItem(getNavigationDrawerItemId())
            attachClickListenerOnLiveBanner()
            // The cast requires the music image view's background to be an AnimationDrawable.
            musicGifDrawable = binding.musicPlayingImageViewActivity.background as AnimationDrawable
            networkObserver = NetworkStateObserver(this)
            initMusicFloatingButton()
        }
        // Reached only when a user hash exists, because the logged-out path returns earlier.
        FCMMain(this).registerDeviceIfNeeded()

        Utilities.logScreen(this)
    }

    /**
     * Removes the "assetId" extra; it does nothing when there is no intent or no extras.
     */
    open fun clearAssetId() {
        intent?.extras?.remove("assetId")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_FETCHED_LIVESTREAM_URL, fetchedLiveStreamUrl)
    }

    /**
     * The callback is attached here so that the connect call in onStart reports back to
     * ConnectionCallback.
     */
    private fun initMediaService() {
        mediaBrowserConnection = MediaBrowserConnection(this, MusicService::class.java)
        mediaBrowserConnection!!.setConnectionCallback(ConnectionCallback())
    }

    /**
     * Replaces openFuzzy with the new intent's extra, which defaults to false when absent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        openFuzzy = intent?.getBooleanExtra("open_fuzzy_screen",false)!!

    }

    /**
     * The order is: resume the countdown, attach the stream-status listener, sync the banner to
     * the current state, refresh the notification count, request a media connection once, then
     * optionally refetch the environment.
     */
    override fun onStart() {
        super.onStart()
        LiveStreamManager.resumeCountdownIfNeeded(this)
        FCMDatabaseObserver.getInstance().attachListenerToStreamStatus(createLiveStreamTimestampListener())
        handleStreamStatus()
        navigationDrawerFragment.setPreviousNotificationsCount()
        if (!connecting) {
            mediaBrowserConnection?.connect()
            connecting = true
        }
        if(shouldFetchAppEnvironment){
            getAppEnvironment()
        }
    }

    /**
     * Disconnects media before the superclass stop; the countdown is paused afterwards. The
     * connecting flag is reset by the disconnect callback, not here.
     */
    override fun onStop() {
        mediaBrowserConnection?.disconnect()
        super.onStop()
        LiveStreamManager.pauseCountdownIfNeeded(this)
    }

    /**
     * Both receivers are registered on every resume and released in onPause. The deletion-warning
     * rules match authorizeUser, and the live banner takes precedence over the warning.
     */
    override fun onResume() {
        super.onResume()
        networkObserver.subscribe(this)
        registerResultsReceiver()
        addLiveNotificationListener()
        if(shouldAuthorizeUser) {
            authorizeUser()
        }
        initializeBillingLibrary()

        if(UserDetails.getInstance().user.deletionDate != null && shouldUpdateUI) {
            val deletionDate = spannedStringDeletionDate()
            binding.accountDeletionWarning.accountDeletionText.text = deletionDate
            binding.accountDeletionWarning.constraintWarningDeletion.visibility = View.VISIBLE
        }
        else {
            binding.accountDeletionWarning.constraintWarningDeletion.visibility = View.GONE
        }
        //the live stream banner takes precedence over the deletion warning
        if(binding.countDownTimer.liveStreamWillBeginTextView.visibility == View.VISIBLE)
            binding.accountDeletionWarning.constraintWarningDeletion.visibility = View.GONE

    }

    /**
     * Releases the network subscription and both receivers taken in onResume.
     */
    override fun onPause() {
        networkObserver.unSubscribe(this)
        super.onPause()
        unregisterResultsReceiver()
        unregisterReceiver(updateUIReceiver)
    }

    /**
     * With the drawer open, back only closes it. Otherwise the activity handles back and then
     * calls the subclass hook.
     */
    override fun onBackPressed() {
        if (navigationDrawerFragment.isNavigationDrawerOpen) {
            navigationDrawerFragment.closeDrawer()
        } else {
            super.onBackPressed()
            onBackPressedInternal()
        }

    }

    /**
     * Empty by default; it runs only after the superclass has handled back.
     */
    open fun onBackPressedInternal() {
        
    }

    /**
     * Returns false until an app environment has been loaded into LiveStreamManager.
     */
    fun canAllFanUsersPost(): Boolean {
        return LiveStreamManager.getAppEnvironment()?.canAllFanUsersPost() ?: false
    }

    /**
     * Registers this activity as presenter before starting the billing helper, so billing
     * callbacks land here. Runs on every resume.
     */
    open fun initializeBillingLibrary() {
        WalletManager.setPresenter(this)
        WalletManager.initBillingHelper(this, purchaseProductCallback, false)
    }

    override fun onProductsReceived(products: List<SkuDetails>) {

    }

    /**
     * On error, a fresh UUID ties the Firebase report to the message shown to the user. A 400
     * status consumes the purchase and re-authorises for subscriptions. Any other error marks
     * validation as failed. On success the purchase is consumed and passed to
     * purchaseProductCallback with no exception. In every case its pending id is removed.
     */
    override fun onPaymentValidationReceived(purchase: Purchase, message: String, error: Throwable?) {
        if (error != null) {
            val requestUuid = UUID.randomUUID().toString()
            Utils.sendExceptionDetailsToFirebase(error, requestUuid, "BaseActivity/onPaymentValidationReceived")

            val errorMessage = Utils.errorMessageWithUuid(error, requestUuid, "Could not process your coin purchase")
            if (errorMessage != null) {
                showErrorDialog(errorMessage)
            }

            if (Utils.checkRequestStatusCode(error, 400)) {
                WalletManager.consumePurchase(this, purchase)
                if (purchase.isSubscription(this)) {
                    authorizeUser()
                }
            } else {
                WalletManager.failedToValidatePayment()
            }
        } else {
            WalletManager.consumePurchase(this, purchase)
            purchaseProductCallback.invoke(purchase, message, null, null)
        }

        PersistedPreferences.getInstance().removePendingPurchaseId(this, purchase)
    }

    /**
     * Settings screens refresh their subscription page directly. Other screens send a global
     * "subscriptions_received" broadcast instead.
     */
    override fun onSubscriptionsReceived() {
        if (this is SettingsActivity) {
            this.settingsPagerFragment.notifySubscriptionFragment()
        } else {
            val intent = Intent()
            intent.action = "subscriptions_received"
            sendBroadcast(intent)
        }
    }

    override fun onAuthenticationError(error: String?) {}

    /**
     * Only an acknowledged subscription held by a non-free user is skipped. For example, an
     * acknowledged subscription whose user is still free is sent to the server again.
     */
    override fun onPurchaseUpdated(purchaseResult: Purchase) {
        if (purchaseResult.isAcknowledged && purchaseResult.isSubscription(this) && !UserDetails.getInstance().isFree) {
            return
        }

        WalletManager.sendPendingPurchaseToServer(purchaseResult)
    }

    /**
     * Resolves the string resource and delegates to the String overload, which owns the
     * dismiss-and-replace logic.
     */
    override fun showErrorDialog(errorStringResId: Int) {
        val errorText = this.getString(errorStringResId)
        showErrorDialog(errorText)
    }

    override fun showToast(stringResId: Int) {
        Utils.displayToastMessage(this, stringResId)
    }

    override fun setLoadingIndicator(isVisible: Boolean, time: Long) {

    }

    /**
     * Delegates to the wallet manager's provider.
     */
    override fun unSubscribe() {
        WalletManager.provider.unSubscribe()
    }

    override fun onBalanceReceived(balance: Int, errorMessage: String?) {
    }

    override fun provideContext(): Context {
        return this
    }

    override fun onFanPostClicked() {}

    /**
     * Forwards every result to the fragment tagged SUBSCRIPTION_FRAGMENT_TAG, if present. Then,
     * for the subscriptions request code, it opens the subscription screen when the returned data
     * asks for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentByTag(SUBSCRIPTION_FRAGMENT_TAG)
        fragment?.onActivityResult(requestCode, resultCode, data)

        if (requestCode == Constants.REQUEST_CODE_OPEN_SUBSCRIPTIONS && data != null) {
            val openSubscriptions = data.getBooleanExtra("open_subscriptions", false)
            if (openSubscriptions) {
                NavigationRouter.goToSubscriptionActivity(this)
            }
        }
    }

    /**
     * Dismisses only when the sheet is resumed. The first call creates the lazy sheet instance.
     */
    fun closeCurrentBottomSheet() {
        if (bottomSheetDialog.isResumed) bottomSheetDialog.dismiss()
    }

    /**
     * In settings, home is opened only when shouldLeaveSettingsWithDialog returns false. The home
     * wall itself does nothing, and every other screen goes home.
     */
    override fun onIconClick() {
        if (this is SettingsActivity) {
            if(!shouldLeaveSettingsWithDialog(Routes.wall.rawValue)) NavigationRouter.goToHome(this)
        } else if (this !is HomeWallActivity) {
            NavigationRouter.goToHome(this)
        }
    }


    /**
     * Hides the keyboard so it does not stay over the drawer.
     */
    override fun menuIconClicked() {
        navigationDrawerFragment.toggleDrawer()
        Utils.hideSoftInput(this)
    }

    /**
     * Feed posts always open the profile sheet in portrait mode.
     */
    fun openBottomSheet(post: Post) {
        val imageUrl: String? = post.owner.avatarUrl
        val about: String? = post.owner.about
        val name: String = post.owner.username
        val badgeColor: String = post.owner.color
        val userRoleId: String = post.owner.roleId
        val userRoleLabel: String = post.owner.roleLabel
        val userId: String = post.owner.id
        slideBottomSheetUp(
            imageUrl, about, name, badgeColor,
            userRoleId, userRoleLabel, userId, true
        )
    }

    /**
     * Comment items read the profile from their user rather than an owner, and also open in
     * portrait mode.
     */
    fun openBottomSheet(post: CommentContentItem) {
        val imageUrl: String? = post.user.avatarUrl
        val about: String? = post.user.about
        val name: String = post.user.username
        val badgeColor: String = post.user.color
        val userRoleId: String = post.user.roleId
        val userRoleLabel: String = post.user.roleLabel
        val userId: String = post.user.id
        slideBottomSheetUp(
            imageUrl, about, name,
            badgeColor, userRoleId, userRoleLabel,
            userId, true
        )
    }

    /**
     * Live comments pass the caller's orientation through; subclasses can override this variant.
     */
    open fun openBottomSheet(post: LiveComment, orientationPortrait: Boolean) {
        val imageUrl: String? = post.owner.avatarUrl
        val about: String? = post.owner.about
        val name: String = post.owner.username
        val badgeColor: String = post.owner.color
        val userRoleId: String = post.owner.roleId
        val userRoleLabel: String = post.owner.roleLabel
        val userId: String = post.owner.id
        slideBottomSheetUp(
            imageUrl, about, name, badgeColor,
            userRoleId, userRoleLabel, userId, orientationPortrait
        )
    }

    /**
     * Reuses the one lazily created sheet: its fields are filled before it is shown under a fixed
     * tag.
     */
    private fun slideBottomSheetUp(
        imageUrl: String?, about: String?, name: String,
        badgeColor: String, userRoleId: String, userRoleLabel: String,
        userId: String, portrait: Boolean
    ) {
        bottomSheetDialog.textOfInputs(
            imageUrl, about, name, badgeColor,
            userRoleId, userRoleLabel, userId, portrait
        )
        bottomSheetDialog.show(supportFragmentManager, "CustomBottomSheetDialogFragment")
    }

    /**
     * On connect, it clears the connecting flag, subscribes to playback changes, runs the subclass
     * hook, syncs the music animation and opens an album named by the intent's "album_id" extra.
     * On disconnect, it reverses these steps.
     */
    private inner class ConnectionCallback : MediaBrowserConnection.ConnectionCallback {

        override fun onConnected() {
            connecting = false
            mediaBrowserConnection?.subscribe(mMediaControllerCallback)
            onServiceConnected()
            showMusicGifByState(playbackState)
            goToMusicIfRequired(intent)
        }

        override fun onDisconnected() {
            connecting = false
            onServiceDisconnected()
            showMusicGifByState(playbackState)
            mediaBrowserConnection?.unSubscribe(mMediaControllerCallback)
        }
    }

    /**
     * Registered locally for "broadcast_aplication_data" only between onResume and onPause, so
     * countdown updates reach only the resumed screen.
     */
    private val resultReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            // The commands update the countdown, show the banner and switch to live; any other
            // value, including a missing extra read as 0, is ignored.
            when (intent.getIntExtra("extra_command", 0)) {
                Constants.COMMAND_UPDATE_COUNTDOWN -> updateCountDown(intent)
                Constants.COMMAND_DISPLAY_BROADCAST_BANNER -> displayLiveStreamBanner()
                Constants.COMMAND_DISPLAY_LIVE_NOW -> onBroadcastingNow()
            }
        }
    }

    private fun registerResultsReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
            resultReceiver,
            IntentFilter("broadcast_aplication_data")
        )
    }

    private fun unregisterResultsReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver)
    }

    /**
     * Builds a new receiver for "notification_ui_change" and registers it globally. A "live"
     * notification re-reads the stream state, and its third callback re-syncs the banner. A
     * missing type is treated as "unknown".
     */
    private fun addLiveNotificationListener() {
        val filter = IntentFilter()
        filter.addAction("notification_ui_change")
        updateUIReceiver = object : BroadcastReceiver() {
            // These types change stream state but do not count as new notifications.
            val silentNotificationTypes = setOf("live", "live_abort")

            override fun onReceive(context: Context, intent: Intent) {
                val type = intent.getStringExtra("type") ?: "unknown"
                if (type == "live") {
                    LiveStreamManager.getInitStreamState(
                        { },
                        { }, { handleStreamStatus() }
                    )
                }
                if (!silentNotificationTypes.contains(type)) {
                    onNewNotificationComeIn()
                }
            }

            // The notifications screen also refetches its list so the new item appears.
            private fun onNewNotificationComeIn() {
                navigationDrawerFragment.refreshNotificationsCount()
                if (this@BaseActivity is NotificationsActivity) {
                    this@BaseActivity.fetchNewNotifications()
                }
            }
        }
        registerReceiver(updateUIReceiver, filter)
    }

    /**
     * Tapping the live banner leads to the stream; tapping the deletion warning leads to settings.
     */
    private fun attachClickListenerOnLiveBanner() {
        binding.countDownTimer.liveStreamWillBeginTextView.setOnClickListener {
            onBannerClicked()
        }
        binding.accountDeletionWarning.constraintWarningDeletion.setOnClickListener{
            onClickActionToProfile()
        }
    }

    /**
     * A settings screen may intercept with a confirmation dialog. When already on the live feed,
     * the tap does nothing.
     */
    private fun onBannerClicked() {
        if (this is SettingsState && shouldLeaveSettingsWithDialog(Routes.liveVideo.rawValue)) {
            return
        }

        if (this is LiveStreamFeedActivity) {
            return
        }

        onClickActionToLiveStream()
    }

    private fun onClickActionToLiveStream() {
        NavigationRouter.goTo(LiveStreamFeedActivity::class.java, this)
    }

    private fun onClickActionToProfile() {
        NavigationRouter.routeTo(Routes.settings.rawValue,true,this)
    }

    /**
     * Unlike a banner tap, this navigates to the live feed even from that screen; only a settings
     * dialog can stop it.
     */
    override fun liveVideoItemSelected() {
        if (this is SettingsState && shouldLeaveSettingsWithDialog(Routes.liveVideo.rawValue)) {
            return
        }

        NavigationRouter.goTo(LiveStreamFeedActivity::class.java, this)
    }

    /**
     * Within settings the tab index depends on has_inapp. With in-app purchases, wallet is tab 1
     * and subscriptions tab 2; without them, wallet is 0 and subscriptions 1. With neither flag
     * set, settings stays on its current tab. Other screens open SettingsActivity with both flags
     * as extras.
     */
    override fun settingsItemSelected(showWallet: Boolean, showSubscriptions: Boolean) {
        if (this is SettingsState) {
            val inAppPage = if (resources.getBoolean(R.bool.has_inapp)) {
                1
            } else {
                0
            }
            if (showWallet) {
                this.showSettingsTabAt(inAppPage)
            } else if (showSubscriptions) {
                val subscriptionPage = if (resources.getBoolean(R.bool.has_inapp)) {
                    2
                } else {
                    1
                }
                this.showSettingsTabAt(subscriptionPage)
            }
            return
        }
        NavigationRouter.goTo(
            SettingsActivity::class.java, this,
            extras = mapOf(
                "show_wallet" to showWallet,
                "show_subscription" to showSubscriptions
            )
        )
    }

    /**
     * Shows the banner, switches its text to "live now", then runs the subclass playback hook.
     */
    open fun onBroadcastingNow() {
        displayLiveStreamBanner()
        displayLiveNow()
        playLiveBroadcast()
    }

    open fun playLiveBroadcast() {}

    private fun goToMusicIfRequired(intent: Intent) {
        goToMusicAlbumActivityFromIntent(intent)
    }

    private fun initMusicFloatingButton() {
        setMusicPlayerButtonOnTouchListener()
        setMusicPlayerImageViewAction()
    }

    /**
     * Touch handling for the floating container is delegated to MusicFloatingButtonTouchListener;
     * the click action is set separately below.
     */
    private fun setMusicPlayerButtonOnTouchListener() {
        binding.musicPlayingContainer.setOnTouchListener(
            MusicFloatingButtonTouchListener(
                this
            )
        )
    }

    /**
     * Closes the drawer first. A settings screen may hold navigation behind a dialog, in which
     * case the keyboard is left as is.
     */
    private fun setMusicPlayerImageViewAction() {
        binding.musicPlayingContainer.setOnClickListener {
            navigationDrawerFragment.closeDrawer()
            if (this !is SettingsState || !shouldLeaveSettingsWithDialog(Routes.music.rawValue)) {
                goToMusicAlbumActivity()
                Utils.hideSoftInput(this)
            }
        }
    }

    /**
     * Does nothing when no album is known.
     */
    open fun goToMusicAlbumActivity() {
        val currentAlbumId = currentAlbumId
        if (currentAlbumId != NO_ALBUM_ID) {
            NavigationRouter.goToMusicAlbumActivity(currentAlbumId, this)
        }
    }

    /**
     * Reads "album_id" from the current track's metadata. It returns NO_ALBUM_ID (-1) when there
     * is no connection, no metadata or an empty id. A non-numeric id makes toInt throw
     * NumberFormatException.
     */
    private val currentAlbumId: Int
        get() {
            val currentMetaData =
                mediaBrowserConnection?.getMetaData()
            if (currentMetaData != null) {
                val albumId = currentMetaData.getString("album_id")
                if (!TextUtils.isEmpty(albumId)) {
                    return albumId.toInt()
                }
            }
            return NO_ALBUM_ID
        }

    override fun hideToolbar() {
        binding.toolbarLayout.visibility = View.GONE
    }

    override fun showToolbar() {
        binding.toolbarLayout.visibility = View.VISIBLE
    }

    override fun isCountDownStarted(): Boolean {
        return LiveStreamManager.isCounting
    }

    /**
     * Returns the connection as is, possibly null. When it is null, it logs and records to
     * Crashlytics the user id, role, whether the hash is blank, the screen class and the screen
     * log. A screen log of 1800 or more characters is cut to its tail plus "...".
     */
    override fun getMediaConnection(): MediaBrowserConnection? {
        if (mediaBrowserConnection == null) {
            val userId = UserDetails.getInstance().id
            val roleId = UserDetails.getInstance().roleId
            val userHash = AccountCredentials.getUserHash()
            val isUserHashNull = userHash.isNullOrBlank()
            val className = this::class.java.simpleName
            val screenLog = Utilities.getScreenLog(this)
            val screenLogTruncated = if (screenLog.length >= 1800) screenLog.subSequence(screenLog.length - 1800, screenLog.length - 1).toString() + "..." else screenLog
            val userDetails = "{ UserId: $userId, UserRole: $roleId, UserHashIsNull: $isUserHashNull, Class: $className }, Screen Log: $screenLogTruncated"
            Log.e(TAG, "getMediaConnection: ", NullMediaBrowserException("Media browser connection was null for user: $userDetails"))
            FirebaseCrashlytics.getInstance().recordException(NullMediaBrowserException("Media browser connection was null for user: $userDetails"))
        }
        return mediaBrowserConnection
    }

    open fun onServiceConnected() {
        TalnoTecLogger.d(TAG, "onServiceConnected")
    }

    open fun onServiceDisconnected() {
        TalnoTecLogger.d(TAG, "onServiceDisconnected")
    }

    /**
     * Each playback change updates the music animation and rebroadcasts the state locally for
     * other components.
     */
    private val mMediaControllerCallback: MediaControllerCompat.Callback =
        object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                showMusicGifByState(state)
                notifyMusicStateChanged(state!!)
            }
        }

    /**
     * Null when there is no media connection.
     */
    private val playbackState: PlaybackStateCompat?
        get() = mediaBrowserConnection?.getPlaybackState()

    /**
     * The animation shows only while playing and when the subclass allows it; a null state counts
     * as not playing.
     */
    private fun showMusicGifByState(state: PlaybackStateCompat?) {
        val shouldShow = isPlaying(state) && shouldDisplayMusicGif()
        setMusicGifVisibility(shouldShow)
    }

    open fun shouldDisplayMusicGif(): Boolean {
        return true
    }

    /**
     * The container copies the image view's visibility, and the animation runs only while visible.
     */
    open fun setMusicGifVisibility(isVisible: Boolean) {
        binding.musicPlayingImageViewActivity.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.musicPlayingContainer.visibility = binding.musicPlayingImageViewActivity.visibility
        if (isVisible) {
            musicGifDrawable?.start()
        } else {
            musicGifDrawable?.stop()
        }
    }

    private fun isPlaying(state: PlaybackStateCompat?): Boolean {
        return state != null && state.state == PlaybackStateCompat.STATE_PLAYING
    }

    /**
     * Broadcasts the PlaybackStateCompat state code locally, for example STATE_PLAYING.
     */
    private fun notifyMusicStateChanged(state: PlaybackStateCompat) {
        val intent = Intent("broadcast_music_playback_state_change")
        intent.putExtra("extra_music_state", state.state)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * A null intent, or a missing or empty "album_id", leaves the user on the current screen.
     */
    private fun goToMusicAlbumActivityFromIntent(intent: Intent?) {
        intent?.let {
            val albumId = it.getStringExtra("album_id")
            if (albumId != null && !TextUtils.isEmpty(albumId)) {
                NavigationRouter.goToMusicAlbumActivity(albumId.toInt(), this)
            }
        }
    }

    open fun onCountDown() {}

    /**
     * Dismisses any previous dialog first and shows nothing while the activity is finishing.
     * Exceptions are logged rather than rethrown.
     */
    override fun showErrorDialog(errorMessage: String) {
        try {
            errorDialog?.dismiss()
            if (isFinishing) {
                return
            }
            errorDialog = ErrorDialog.newInstance(this)
            errorDialog?.displayError(errorMessage)
        } catch (e: Exception) {
            if (e.message != null) {
                Log.e("Error dialog", e.message!!)
            }
        }
    }

    /**
     * The OK button runs the optional callback. The purchase success dialog passes cancelable as
     * false, so the user must press OK.
     */
    open fun showAlertDialog(title: String, message: String, cancelable: Boolean = true, callback: DialogInterface.OnClickListener? = null) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton("OK", callback)
        builder.setCancelable(cancelable)
        builder.show()
    }

    override fun onNoNetworkConnection() {

    }

    /**
     * Offline, both banners are hidden and only the no-internet notice shows. Back online, the
     * deletion warning returns only when a date exists, updates are allowed and the live banner is
     * hidden. The live banner is restored here only while broadcasting; a countdown banner returns
     * with the next countdown update.
     */
    override fun onNetworkStateChanged(isNetworkConnected: Boolean) {
        if (!isNetworkConnected) {
            binding.countDownTimer.liveStreamWillBeginTextView.visibility = View.GONE
            binding.accountDeletionWarning.constraintWarningDeletion.visibility = View.GONE
            binding.noInternetConnection.noInternetConnectionText.visibility = View.VISIBLE
        } else {
            binding.noInternetConnection.noInternetConnectionText.visibility = View.GONE
            if(UserDetails.getInstance().user.deletionDate != null && shouldUpdateUI
                && binding.countDownTimer.liveStreamWillBeginTextView.visibility != View.VISIBLE) {
                val deletionDate = spannedStringDeletionDate()
                binding.accountDeletionWarning.accountDeletionText.text = deletionDate
                binding.accountDeletionWarning.constraintWarningDeletion.visibility = View.VISIBLE
            }
            else {
                binding.accountDeletionWarning.constraintWarningDeletion.visibility = View.GONE
            }
            if (LiveStreamManager.broadcastingNow) {
                displayLiveStreamBanner()
                displayLiveNow()
            }
        }

    }

    /**
     * Stopping music is the only logout step here, and it always reports success.
     */
    override fun logout(): Boolean {
        forceStopMusic()

        return true
    }

    /**
     * The service interprets this custom command; with no connection nothing is sent.
     */
    fun forceStopMusic() {
        mediaBrowserConnection?.sendCommand("command-force-stop")
    }

    override fun playForItem(mediaItem: MediaBrowserCompat.MediaItem) {
        mediaBrowserConnection?.controls()?.playFromMediaId(mediaItem.mediaId, null)
    }

    override fun pause() {
        mediaBrowserConnection?.controls()?.pause()
    }

    override fun seekTo(pos: Long) {
        mediaBrowserConnection?.controls()?.seekTo(pos)
    }

    override fun play() {
        mediaBrowserConnection?.controls()?.play()
    }

    override fun playMedia() {

    }

    override fun pauseMedia() {

    }

    /**
     * There are three states. While broadcasting, the banner reads "live now". While counting, the
     * banner shows the remaining minutes and seconds and onCountDown runs. Otherwise the banner is
     * hidden.
     */
    internal open fun handleStreamStatus() {
        if (LiveStreamManager.broadcastingNow) {
            displayLiveStreamBanner()
            displayLiveNow()
        } else {
            if (LiveStreamManager.isCounting) {
                displayLiveStreamBanner()
                setCountDownText(
                    LiveStreamManager.getCountDownMinutes(),
                    LiveStreamManager.countDownSeconds
                )
                onCountDown()
            } else {
                hideLiveStreamBanner()
            }
        }
    }

    private fun displayLiveNow() {
        binding.countDownTimer.liveStreamWillBeginTextView.text = resources.getString(R.string.banner_live_stream_available_now)
    }

    /**
     * Shows the live stream banner in place of the account deletion warning.
     */
    private fun displayLiveStreamBanner() {
        binding.countDownTimer.liveStreamWillBeginTextView.visibility = View.VISIBLE
        binding.accountDeletionWarning.constraintWarningDeletion.visibility = View.GONE
    }

    /**
     * Later checks override earlier ones. The warning stays visible only when a deletion date
     * exists, shouldUpdateUI is true and nothing is broadcasting.
     */
    open fun hideLiveStreamBanner() {
        binding.countDownTimer.liveStreamWillBeginTextView.visibility = View.GONE
        if(UserDetails.getInstance().user.deletionDate != null
            ) {
            binding.accountDeletionWarning.constraintWarningDeletion.visibility = View.VISIBLE
        }
        if(!shouldUpdateUI)
            binding.accountDeletionWarning.constraintWarningDeletion.visibility = View.GONE
        if(LiveStreamManager.broadcastingNow)
            //not display advice on deletion account when live
            binding.accountDeletionWarning.constraintWarningDeletion.visibility = View.GONE
    }

    /**
     * The banner stays hidden while the no-internet notice shows. Missing minute or second keys in
     * the bundle read as 0.
     */
    private fun updateCountDown(intent: Intent) {
        // Display the Live Stream Banner only if there is no No internet banner
        if (this.binding.noInternetConnection.noInternetConnectionText.visibility != View.VISIBLE) {
            val bundle = intent.getBundleExtra("extra_service_bundle")
            if (bundle != null) {
                displayLiveStreamBanner()

                val minutesLeft = bundle.getLong("extra_minutes")
                val secondsLeft = bundle.getLong("extra_seconds")

                setCountDownText(minutesLeft, secondsLeft)
            }
        }
    }

    /**
     * The string resource is formatted with minutes first, then seconds.
     */
    private fun setCountDownText(minutes: Long, seconds: Long) {
        val count = String.format(
            resources.getString(R.string.banner_live_video_starts_in_future),
            minutes,
            seconds
        )
        binding.countDownTimer.liveStreamWillBeginTextView.text = count
    }

    /**
     * A new listener is built and attached on each onStart.
     */
    private fun createLiveStreamTimestampListener(): LiveStreamTimestampListener {
        return liveStreamTimestampListener(this)
    }

    /**
     * Used only to carry the diagnostic message logged by getMediaConnection.
     */
    private class NullMediaBrowserException(errorMessage: String) : Exception(errorMessage)

    companion object {
        const val KEY_FETCHED_LIVESTREAM_URL = "FETCHED_LIVESTREAM_URL"

        private const val NO_ALBUM_ID = -1

        @JvmStatic
        val VIDEOS_FRAGMENT_TAG = "videosFragment"
        @JvmStatic
        val HOME_FEED_FRAGMENT_TAG = "homeFeedFragment"
        @JvmStatic
        val FANWALL_FRAGMENT_TAG = "fanWallFragment"
        @JvmStatic
        val PREMIUMWALL_FRAGMENT_TAG = "premiumWallFragment"
        @JvmStatic
        val MAKE_POST_FRAGMENT_TAG = "makePostFragment"
        @JvmStatic
        val PHOTOS_FRAGMENT_TAG = "photosFragment"
        @JvmStatic
        val SHOP_FRAGMENT_TAG = "shopFragment"
        @JvmStatic
        val HELP_FRAGMENT_TAG = "helpFragment"
        @JvmStatic
        val NOTIFICATIONS_FRAGMENT_TAG = "notificationsFragment"
        @JvmStatic
        val MUSIC_ALBUM_FRAGMENT_TAG = "musicAlbumFragment"
        @JvmStatic
        val ALBUMS_GRID_FRAGMENT_TAG = "albumsGridFragment"
        @JvmStatic
        val WEB_VIEW_FRAGMENT_TAG = "webViewFragment"
        @JvmStatic
        val GIGS_FRAGMENT_TAG = "gigsFragment"
        @JvmStatic
        val LIVE_ARCHIVES_FRAGMENT_TAG = "liveArchivesFragment"
        @JvmStatic
        val COMMENTS_FRAGMENT_TAG = "commentsFragment"
        @JvmStatic
        val SUBSCRIPTION_FRAGMENT_TAG = "subscriptionFragment"
        @JvmStatic
        val SETTINGS_FRAGMENT_TAG = "settingsFragment"

        /**
         * Lives in the companion, so every BaseActivity instance shares this one LiveData;
         * getAppEnvironment posts to it from its callback.
         */
        var buttonShareUri: MutableLiveData<AppEnvironmentResponse> = MutableLiveData()
    }

    /**
     * Created on first use, so each activity holds at most one sheet, which is reused for every
     * profile.
     */
    private val bottomSheetDialog: ModalBottomSheet by lazy {
        ModalBottomSheet()
    }

    abstract fun getChildFragmentTag(): String

    /**
     * The JVM name is changed because the default getter name would clash with the abstract
     * getChildFragmentTag method.
     */
    val childFragmentTag: String
        @JvmName("childFragmentTagValue") get() = getChildFragmentTag()

    abstract fun getNavigationDrawerItemId(): Int

    abstract fun getToolbarTitle(): String

    /**
     * The result first goes to a visible WalletFragment inside settings, then to a visible
     * EmbeddedWalletFragment. Only if neither is visible is it handled here. A null purchase with
     * no exception is treated as a success.
     */
    val purchaseProductCallback: (
            purchase: Purchase?, message: String?,
            exception: Throwable?, callback: DialogInterface.OnClickListener?
    ) -> Unit = { purchase, message, exception, callback ->

        setLoadingIndicator(false, 0)
        val embeddedWalletFragment: EmbeddedWalletFragment? = supportFragmentManager.findFragmentByTag(
            EmbeddedWalletFragment.TAG
        ) as? EmbeddedWalletFragment
        val walletFragment: WalletFragment? = (this as? SettingsActivity)?.settingsPagerFragment?.getWalletFragment()
        val giftsFragment: GiftsFragment? = supportFragmentManager.findFragmentByTag("GiftsFragment") as? GiftsFragment

        if (walletFragment?.isVisible == true) {
            walletFragment.purchaseProductCallback(purchase, message, exception, callback)
        } else if (embeddedWalletFragment?.isVisible == true){
            embeddedWalletFragment.purchaseProductCallback(purchase, message, exception, callback)
        } else {
            if (exception != null) {
                // got error in process of purchase product
                Log.e(TAG, "PurchaseProduct: Failed to purchase product", exception)

                val errorMessage = exception.localizedMessage
                showErrorDialog(errorMessage)
            } else {
                // no error: the purchase either completed or is pending
                val purchaseIsAlreadyPending = PersistedPreferences.getInstance().purchaseIsAlreadyPending(this, purchase)
                // On success, a visible gifts screen refreshes the balance. For a subscription,
                // pressing OK sets the re-authorise flag, goes home and finishes this screen.
                if (purchase == null || purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (giftsFragment?.isVisible == true) {
                        giftsFragment.updateUserBalance()
                    }
                    Log.d(TAG, "PurchaseProduct: Purchase was successful!")

                    val onPositive: DialogInterface.OnClickListener? = if (purchase?.isSubscription(this) == true) {
                        DialogInterface.OnClickListener { _, _ ->
                            shouldAuthorizeUser = true
                            NavigationRouter.goToHome(this)
                            finish()
                        }
                    } else null
                    val successMessage = message
                        ?: this.getString(R.string.inapp_purchase_success_message)
                    showAlertDialog("Purchase Successful", successMessage,
                        false, onPositive)
                } else if (!purchaseIsAlreadyPending && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    // A pending purchase is saved and announced only once; repeat callbacks for an
                    // already saved purchase do nothing.
                    PersistedPreferences.getInstance().savePendingPurchaseId(this, purchase)
                    Log.d(TAG, "PurchaseProduct: Coin purchase is pending")
                    val messageText = this.getString(R.string.inapp_purchase_pending_message)
                    showAlertDialog("Purchase Pending", messageText)
                }
            }
        }
    }
}
