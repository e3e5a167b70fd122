/*
 * Hosts either the fan wall or the premium wall, deciding which by comparing the toolbar title
 * with the uppercased premium-wall string and storing the answer in the shared
 * NavigationDrawerFragment.isPremiumWall flag. The title, drawer item and child fragment tag all
 * read that flag, so it must be set before they are used. An asset id passed in the launching
 * intent opens that post's comments straight away. The post button sends eligible users to the
 * post editor and others to a verification page or the subscription screen. The cached fan wall
 * posts are cleared on a new intent, on back press and on destroy.
 */
package com.talnotec.app.main.fanwall

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talnotec.app.R
import com.talnotec.app.main.homefeed.makepost.PostBundleBuilder
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.navigation.FAN_WALL
import com.talnotec.app.main.navigation.NavigationDrawerFragment
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.main.navigation.PREMIUM_WALL
import com.talnotec.app.main.wallbase.WallBaseProvider
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import java.util.Locale

class FanWallActivity : BaseActivity() {
    /**
     * Created with the activity and added in onCreate under the tag chosen by getChildFragmentTag.
     */
    private val fanWallFragment = FanWallFragment()

    override fun getToolbarTitle(): String {
        // Uses Locale.ENGLISH uppercasing, the same as the comparison in onCreate and onResume, so
        // the two strings can match on any device locale.
        val title =
            (if (NavigationDrawerFragment.isPremiumWall) resources.getString(R.string.item_premium_wall) else resources.getString(
                R.string.item_fan_wall
            )).uppercase(
                Locale.ENGLISH
            )
        return title
    }

    override fun getNavigationDrawerItemId(): Int {
        val id =
            if (NavigationDrawerFragment.isPremiumWall) PREMIUM_WALL else FAN_WALL
        return id
    }

    override fun getChildFragmentTag(): String {
        val tag = if (NavigationDrawerFragment.isPremiumWall) PREMIUMWALL_FRAGMENT_TAG else FANWALL_FRAGMENT_TAG
        return tag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on super.onCreate having already filled in the toolbar title.
        NavigationDrawerFragment.isPremiumWall = binding.toolbarLayout.findViewById<TextView>(R.id.toolbarTitle).text ==
                resources.getString(R.string.item_premium_wall).uppercase(Locale.ENGLISH)
        // Added after the flag is set, so the tag matches the wall being shown.
        addFragment(fanWallFragment, childFragmentTag)
        binding.toolbarLayout.fanPostButton.visibility = View.VISIBLE
        binding.toolbarLayout.fanPostButton.isClickable = true
        binding.toolbarLayout.fanPostButton.isEnabled = true
        // Tinted with colorPrimary from the current theme.
        binding.toolbarLayout.fanPostButton.setTextColor(
            Utils.themeAttributeToColor(
                R.attr.colorPrimary,
                this
            )
        )
        val deeplinkAssetId = intent.getStringExtra("assetId")
        if (deeplinkAssetId != null) {
            handleAssetId(deeplinkAssetId)
            // Removed after handling so later reads of this intent no longer see the asset id.
            intent?.removeExtra("assetId")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only clears the shared posts; postValue delivers the null to observers asynchronously on
        // the main thread.
        WallBaseProvider.postsListFanWall.postValue(null)
    }

    override fun onResume() {
        super.onResume()
        // Derived again on resume because the flag is shared and another screen may have changed
        // it.
        NavigationDrawerFragment.isPremiumWall = binding.toolbarLayout.findViewById<TextView>(R.id.toolbarTitle).text ==
                resources.getString(R.string.item_premium_wall).uppercase(Locale.ENGLISH)
    }

    fun handleAssetId(assetId: String) {
        NavigationRouter.goToCommentsActivity(assetId, this, true)
    }

    override fun onFanPostClicked() {
        // Artists and managers can always post.
        if (Utils.isRoleArtistOrManager(UserDetails.getInstance().roleId)) {
            makeFanPost()
        } else {
            // Other users need canAllFanUsersPost() to be true or an active subscription.
            if (!canAllFanUsersPost() && !UserDetails.getInstance().isSubscribed()) {
                // If getSlugWebHas3 is true, opens the web verification page built from the user
                // slug and user hash; otherwise opens the subscription screen.
                if (Utils.getSlugWebHas3(this)) {
                    Utils.openURL(this, Uri.parse(Utils.getUserSlug(this) + "/web/nft-verify?userHash=" + Utils.getUserHash(this)))
                }
                else
                    NavigationRouter.goToSubscriptionActivity(this)
                return
            } else makeFanPost()
        }
    }

    private fun makeFanPost() {
        val bundle = PostBundleBuilder().mediaType(0).ratio(0f).build()
        // Marks the editor bundle as a fan post.
        bundle.putBoolean("is_fan_extra", true)
        NavigationRouter.goToMakeAPostActivity(bundle, this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Clears the cached posts so they are not reused after leaving the wall.
        WallBaseProvider.postsListFanWall.postValue(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        WallBaseProvider.postsListFanWall.postValue(null)
    }
}
