/*
 * Hosts a fan-wall fragment for either the premium wall or the fan wall. The title, drawer item
 * and fragment tag are all chosen from the shared static flag
 * NavigationDrawerFragment.isPremiumWall. onCreate and onResume re-derive that flag from this
 * screen's toolbar title, so the three getters answer for whichever wall is shown. onCreate also
 * turns on the toolbar's fan-post button, which leads through onFanPostClicked to the post editor,
 * and sends any "assetId" extra to the comments screen. A new intent, the back press and
 * destruction each post null to the premium-wall post list.
 */
package com.talnotec.app.main.fanwall

import android.content.Intent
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
import com.talnotec.app.utility.Utils
import java.util.Locale

class PremiumWallActivity : BaseActivity() {

    private val fanWallFragment = FanWallFragment()

    override fun getToolbarTitle(): String {

        if (NavigationDrawerFragment.isPremiumWall) {
            // Locale.ENGLISH keeps the upper-casing independent of the device locale, so this text
            // matches what onCreate and onResume compare against.
            return resources.getString(R.string.item_premium_wall).uppercase(Locale.ENGLISH)
        }
        return resources.getString(R.string.item_fan_wall).uppercase(Locale.ENGLISH)
    }

    override fun getNavigationDrawerItemId(): Int {

        return if (NavigationDrawerFragment.isPremiumWall) {
            PREMIUM_WALL
        } else {
            FAN_WALL
        }
    }

    override fun getChildFragmentTag(): String {

        if (NavigationDrawerFragment.isPremiumWall) {
            return BaseActivity.PREMIUMWALL_FRAGMENT_TAG
        }
        return BaseActivity.FANWALL_FRAGMENT_TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is static and shared between screens, so it is reset from this screen's own
        // title. The comparison uses the same Locale.ENGLISH upper-casing as getToolbarTitle, so
        // the two texts can match.
        NavigationDrawerFragment.isPremiumWall = binding.toolbarLayout.findViewById<TextView>(R.id.toolbarTitle).text == resources.getString(R.string.item_premium_wall).uppercase(Locale.ENGLISH)
        addFragment(fanWallFragment, childFragmentTag)
        binding.toolbarLayout.fanPostButton.visibility = View.VISIBLE
        binding.toolbarLayout.fanPostButton.isClickable = true
        binding.toolbarLayout.fanPostButton.isEnabled = true
        binding.toolbarLayout.fanPostButton.setTextColor(Utils.themeAttributeToColor(R.attr.colorPrimary, this))
        val assetId = intent.getStringExtra("assetId")
        if (assetId != null) {
            handleAssetId(assetId)
            if (intent != null) {
                intent.removeExtra("assetId")
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // postValue is asynchronous, so observers see the cleared list on a later main-thread
        // pass, not during this call.
        WallBaseProvider.postsListPremiumWall.postValue(null)
    }

    override fun onResume() {
        super.onResume()
        // Another wall screen may have changed the static flag while this one was in the
        // background, so it is restored from the title on each return.
        NavigationDrawerFragment.isPremiumWall = binding.toolbarLayout.findViewById<TextView>(R.id.toolbarTitle).text == resources.getString(R.string.item_premium_wall).uppercase(Locale.ENGLISH)
    }

    fun handleAssetId(assetId: String) {
        NavigationRouter.goToCommentsActivity(assetId, this, true)
    }

    override fun onFanPostClicked() {
        makeFanPost()
    }

    private fun makeFanPost() {
        // The bundle carries media type 0 and ratio 0f, and is_fan_extra is then set to true
        // before the make-a-post screen is opened with it.
        val postBundle = PostBundleBuilder()
            .mediaType(0)
            .ratio(0f)
            .build()
        postBundle.putBoolean("is_fan_extra", true)
        NavigationRouter.goToMakeAPostActivity(postBundle, this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        WallBaseProvider.postsListPremiumWall.postValue(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        WallBaseProvider.postsListPremiumWall.postValue(null)
    }
}
