/*
 * Hosts the videos list screen on the shared base activity: onCreate reads an asset id and a
 * fromPost flag from the launching intent, gives both to a new list fragment, adds it under the
 * videos tag, then calls clearAssetId.
 */
package com.talnotec.app.main.videos

import android.os.Bundle
import com.talnotec.app.R
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.navigation.VIDEOS
import java.util.Locale

class VideosActivity : BaseActivity() {

    override fun getToolbarTitle(): String {
        // The English locale keeps the upper-casing independent of the device language.
        return resources.getString(R.string.item_videos).toUpperCase(Locale.ENGLISH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra returns null when the intent has no assetId, and that null is passed on
        // unchanged.
        val assetId = intent.getStringExtra("assetId")
        val fragment = VideosListFragment.newInstance(intent.getBooleanExtra("fromPost",
                false), assetId)
        addFragment(fragment, getChildFragmentTag())
        clearAssetId()
    }

    override fun getNavigationDrawerItemId(): Int {
        return VIDEOS
    }

    override fun getChildFragmentTag(): String {
        return BaseActivity.VIDEOS_FRAGMENT_TAG
    }
}
