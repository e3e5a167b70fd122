/*
 * Hosts the live archives screen. It supplies the drawer item, toolbar title and fragment tag that
 * BaseActivity asks for, and on creation adds a LiveArchivesFragment built from the launching
 * intent's extras.
 */
package com.talnotec.app.main.livearchive

import android.os.Bundle
import com.talnotec.app.R
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.navigation.LIVE_ARCHIVES
import java.util.Locale

class LiveArchivesActivity : BaseActivity() {

    override fun getNavigationDrawerItemId(): Int
        = LIVE_ARCHIVES

    override fun getToolbarTitle(): String
        = resources.getString(R.string.item_live_archives).toUpperCase(Locale.ENGLISH)

    override fun getChildFragmentTag(): String
        = BaseActivity.Companion.LIVE_ARCHIVES_FRAGMENT_TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val assetId = intent.getStringExtra("assetId")
        // A missing "fromPost" extra defaults to false.
        val openPlaybackActivity = intent.getBooleanExtra("fromPost", false)
        val liveArchivesFragment = LiveArchivesFragment.newInstance(openPlaybackActivity, assetId)
        addFragment(liveArchivesFragment, getChildFragmentTag())
        clearAssetId()
    }

}
