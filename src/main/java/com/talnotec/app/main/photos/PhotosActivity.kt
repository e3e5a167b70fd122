/*
 * Hosts the photos screen inside the shared base activity. On creation it reads an asset id and a
 * from-post flag from the launching intent, picks the artist or fan photos fragment by the current
 * user's role, and adds that fragment under the photos tag.
 */
package com.talnotec.app.main.photos

import android.os.Bundle
import com.talnotec.app.R
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.photos.artist.ArtistPhotosFragment
import com.talnotec.app.main.photos.fan.FanPhotosFragment
import com.talnotec.app.utility.UserDetails
import java.util.Locale

class PhotosActivity : BaseActivity() {

    override fun getNavigationDrawerItemId(): Int
        = 5

    override fun getChildFragmentTag(): String
        = PHOTOS_FRAGMENT_TAG

    override fun getToolbarTitle(): String
        = resources.getString(R.string.item_photos).uppercase(Locale.ENGLISH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val assetId = intent.getStringExtra("assetId")
        val fromFP = intent.getBooleanExtra("fromPost", false)

        // Only the artist variant receives the from-post flag, and both variants receive the asset
        // id, which is null when the intent carries none.
        val photosFragment = if (UserDetails.getInstance().isArtistOrManager) {
            ArtistPhotosFragment.newInstance(fromFP, assetId)
        } else {
            FanPhotosFragment.newInstance(assetId)
        }

        addFragment(photosFragment, getChildFragmentTag())

        clearAssetId()
    }
}
