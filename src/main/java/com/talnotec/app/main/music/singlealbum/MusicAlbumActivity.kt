/*
 * Shows one album by placing a MusicAlbumFragment built from the intent's "album_id" extra, and
 * passes service connect and disconnect events on to it. Unlike the grid screen, it turns off the
 * music gif that the base activity would otherwise show.
 */
package com.talnotec.app.main.music.singlealbum

import android.os.Bundle
import com.talnotec.app.R
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.navigation.MUSIC
import java.util.Locale

class MusicAlbumActivity : BaseActivity() {

    /**
     * Set in onCreate; the service callbacks throw if they fire before that assignment.
     */
    lateinit var musicAlbumFragment: MusicAlbumFragment

    public override fun onServiceConnected() {
        super.onServiceConnected()
        musicAlbumFragment.onConnected()
    }

    public override fun onServiceDisconnected() {
        super.onServiceDisconnected()
        musicAlbumFragment.onDisconnected()
    }

    override fun getNavigationDrawerItemId(): Int {
        return MUSIC
    }

    override fun getToolbarTitle(): String {
        return this.resources.getString(R.string.item_music)
            .uppercase(Locale.getDefault())
    }

    override fun getChildFragmentTag(): String {
        return MUSIC_ALBUM_FRAGMENT_TAG
    }

    override fun shouldDisplayMusicGif(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the extra is missing, so the fragment always receives an id, even
        // without a real album.
        val albumId = intent.getIntExtra("album_id", 0)

        val bundle = Bundle()
        // Stored as a boxed Integer under the same "album_id" key the intent used.
        bundle.putSerializable("album_id", albumId)

        musicAlbumFragment = MusicAlbumFragment()
        musicAlbumFragment.arguments = bundle
        addFragment(musicAlbumFragment, childFragmentTag)
    }
}
