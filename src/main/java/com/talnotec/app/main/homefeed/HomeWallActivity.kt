/*
 * Hosts the home feed: on creation it sets two base-activity flags, then, only when a user hash is
 * stored, creates the notification provider, adds the feed fragment, subscribes once to push
 * messages and routes the launch intent. An intent carrying an assetId goes straight to the
 * comments screen for that asset; any other intent goes to IntentHandler, in onCreate and
 * onNewIntent alike. On destroy it resets shared LiveData holders on WallBaseProvider and
 * CommentsActivity, plus buttonShareUri, to null or an empty string, and clears the live stream
 * environment.
 */
package com.talnotec.app.main.homefeed

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.talnotec.app.R
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.fcm.FCMMain
import com.talnotec.app.main.comments.CommentsActivity
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.managers.LiveStreamManager
import com.talnotec.app.main.navigation.HOME
import com.talnotec.app.main.navigation.IntentHandler
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.main.notifications.NotificationMarker
import com.talnotec.app.main.notifications.NotificationsProvider
import com.talnotec.app.main.wallbase.WallBaseProvider
import com.talnotec.app.notifications.NotificationsProviderImpl
import com.talnotec.app.sharedpreferences.PersistedPreferences
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale

class HomeWallActivity : BaseActivity(), NotificationMarker {
    /**
     * Created eagerly with the activity, so onIconClick and intent handling always have an
     * instance, even when it was never added.
     */
    internal val homeFeedFragment: HomeWallFragment = HomeWallFragment()
    /**
     * Initialized only when a user hash exists; calling markNotificationAsViewed without one
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationsProvider: NotificationsProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shouldAuthorizeUser = true
        shouldFetchAppEnvironment = true
        if (!TextUtils.isEmpty(AccountCredentials.getUserHash())) {
            notificationsProvider = NotificationsProviderImpl()
            addFragment(homeFeedFragment, childFragmentTag)
            // The stored flag defaults to false, so the subscription runs once;
            // subscribeToPushNotifications sets it before its token request finishes.
            val isSubscribedToPushNotifications = PersistedPreferences.getInstance()
                .getBooleanValue(this, "push_notification_enabled", false)
            if (!isSubscribedToPushNotifications) {
                subscribeToPushNotifications()
            }

            val assetId = intent.getStringExtra("assetId")
            if (assetId != null) {
                homeFeedFragment.afterRefresh = false
                handleAssetId(assetId)
                // Removing the extra stops the same assetId from being handled again if this
                // intent is read later.
                intent?.removeExtra("assetId")
            } else {
                IntentHandler.handleIntentData(intent, this)
            }
        }
    }

    override fun getChildFragmentTag(): String {
        return HOME_FEED_FRAGMENT_TAG
    }

    private fun handleAssetId(assetId: String) {
        NavigationRouter.goToCommentsActivity(assetId, this, false)
    }

    override fun onDestroy() {
        LiveStreamManager.pauseCountdownIfNeeded(null)
        super.onDestroy()
        // These holders are static and outlive the activity; postValue delivers on the main thread
        // later, so observers see null, or an empty string for the two recycler positions, after
        // teardown.
        WallBaseProvider.postsListHomeWall.postValue(null)
        WallBaseProvider.postsListFanWall.postValue(null)
        WallBaseProvider.postsListPremiumWall.postValue(null)
        CommentsActivity.homeCommentsLikedHeart.postValue(null)
        CommentsActivity.homeLastCommentTimestamp.postValue(null)
        CommentsActivity.homeNumberOfViews.postValue(null)
        CommentsActivity.homeCommentsLikesNumber.postValue(null)
        CommentsActivity.homeCommentsNumber.postValue(null)
        CommentsActivity.fanCommentsLikedHeart.postValue(null)
        CommentsActivity.fanCommentsLikesNumber.postValue(null)
        CommentsActivity.fanLastCommentTimestamp.postValue(null)
        CommentsActivity.fanNumberOfViews.postValue(null)
        CommentsActivity.fanCommentsNumber.postValue(null)
        CommentsActivity.homeRecyclerViewPosition.postValue("")
        CommentsActivity.fanRecyclerViewPosition.postValue("")
        buttonShareUri.postValue(null)
        LiveStreamManager.setAppEnvironment(null)

    }

    /**
     * Same assetId branch as onCreate; other intents additionally reset the three wall lists to
     * null, and super.onNewIntent runs after either branch.
     */
    override fun onNewIntent(intent: Intent?) {
        if (intent != null) {
            val assetId = intent.getStringExtra("assetId")
            if (assetId != null) {
                homeFeedFragment.afterRefresh = false
                handleAssetId(assetId)
                intent.removeExtra("assetId")
            } else {
                IntentHandler.handleIntentData(intent, this)
                WallBaseProvider.postsListHomeWall.postValue(null)
                WallBaseProvider.postsListFanWall.postValue(null)
                WallBaseProvider.postsListPremiumWall.postValue(null)
            }
        }
        super.onNewIntent(intent)
    }

    private fun subscribeToPushNotifications() {
        // The flag is stored before the token request, so a failed request is not repeated on
        // later launches.
        PersistedPreferences.getInstance().persistBoolean(this, "push_notification_enabled", true)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            }
            val token: String? = task.result
            // A null token is dropped; any other token is sent to the server through an FCMMain
            // built with this activity.
            token?.let { FCMMain(this).sendRegistrationToServer(it) }
        })
    }

    override fun getToolbarTitle(): String {
        return resources.getString(R.string.item_home).uppercase(Locale.ENGLISH)
    }

    override fun getNavigationDrawerItemId(): Int {
        return HOME
    }

    override fun onIconClick() {
        // The toolbar icon click is forwarded to the feed fragment's scrollToTop.
        homeFeedFragment.scrollToTop()
    }

    override fun markNotificationAsViewed(id: Int) {
        // Relies on the provider set in onCreate; passes null as the second argument.
        notificationsProvider.viewNotification(id, null)
    }
}
