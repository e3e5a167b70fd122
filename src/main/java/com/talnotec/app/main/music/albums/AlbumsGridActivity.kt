/*
 * Hosts an AlbumsGridFragment in the BaseActivity shell, handing it the "assetId" intent extra as
 * its arguments. Service connect and disconnect callbacks are passed straight on to that fragment.
 */
package com.talnotec.app.main.music.albums

import android.os.Bundle
import com.talnotec.app.R
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.navigation.MUSIC
import java.util.Locale

class AlbumsGridActivity : BaseActivity() {

    /**
     * Assigned only in onCreate, so the service callbacks below rely on onCreate having run first;
     * otherwise this lateinit access throws.
     */
    private lateinit var fragment: AlbumsGridFragment

    override fun getNavigationDrawerItemId(): Int {
        return MUSIC
    }

    override fun getToolbarTitle(): String {
        return this.resources.getString(R.string.item_music)
            .uppercase(Locale.getDefault())
    }

    override fun getChildFragmentTag(): String {
        return ALBUMS_GRID_FRAGMENT_TAG
    }

    public override fun onServiceConnected() {
        super.onServiceConnected()
        fragment.onConnected()
    }

    public override fun onServiceDisconnected() {
        super.onServiceDisconnected()
        fragment.onDisconnected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the intent carries no "assetId" extra, and that null is passed on in the
        // bundle unchanged.
        val assetId = intent.getStringExtra("assetId")

        val bundle = Bundle()
        bundle.putString("assetId", assetId)

        fragment = AlbumsGridFragment()
        fragment.arguments = bundle
        addFragment(fragment, childFragmentTag)

        // Called only after the id has been copied into the fragment's arguments.
        clearAssetId()
    }
}
