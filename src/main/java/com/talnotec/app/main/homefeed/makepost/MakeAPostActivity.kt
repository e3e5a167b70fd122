/*
 * Hosts the screen where a post is written or edited, on the home wall or on the fan or premium
 * wall. onCreate reads a fan flag and the "MakeAPost" bundle from the intent, passes that bundle
 * to a new MakeAPostFragment, and hands it a Post parsed from JSON when an "editAPost" extra
 * exists. The toolbar title and the selected drawer item both depend on the fan flag and on
 * NavigationDrawerFragment.isPremiumWall(). Going back clears the NewPost singleton's new-post
 * flag.
 */
package com.talnotec.app.main.homefeed.makepost

import android.os.Bundle
import android.widget.FrameLayout
import com.talnotec.app.R
import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.navigation.FAN_WALL
import com.talnotec.app.main.navigation.HOME
import com.talnotec.app.main.navigation.NavigationDrawerFragment
import com.google.gson.GsonBuilder
import com.talnotec.app.main.navigation.PREMIUM_WALL
import java.util.Locale

/**
 * Allows user to create new post
 * Hosts a {@link MakeAPostFragment} instance that allows user to create new post.
 */
class MakeAPostActivity : BaseActivity() {
    private var isFanPost = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the flag is already set if base setup calls
        // getToolbarTitle or getNavigationDrawerItemId; a missing bundle or key gives false.
        isFanPost = intent?.getBundleExtra("MakeAPost")?.getBoolean("is_fan_extra",false) ?: false

        super.onCreate(savedInstanceState)
        val makeAPostFragment = MakeAPostFragment()
        // The same bundle becomes the fragment's arguments, so the fragment gets the fan flag and
        // any other keys in it.
        makeAPostFragment.arguments = intent.getBundleExtra("MakeAPost")

        // extras.get only checks that "editAPost" exists; the value is then read as a JSON string,
        // turned into a Post by Gson, and handed to the fragment before the fragment is added.
        intent.extras?.let { extras ->
            extras.get("editAPost")?.let { editPostBundle ->
                val gson = GsonBuilder().create()
                (gson.fromJson(intent?.getStringExtra("editAPost"), Post::class.java))
                        .run { makeAPostFragment.retrievePost(this) }
            }
        }

        // Added under MAKE_POST_FRAGMENT_TAG, the same tag that getChildFragmentTag returns.
        addFragment(makeAPostFragment, getChildFragmentTag())
    }

    override fun getToolbarTitle(): String {
        // Fan posts show the premium or fan wall title and other posts show the home title;
        // English locale keeps the upper-casing the same whatever the device language is.
        return if(isFanPost){
            val fanWallTitle = if(NavigationDrawerFragment.isPremiumWall()){
                resources.getString(R.string.item_premium_wall)
            }
            else{
                resources.getString(R.string.item_fan_wall)
            }
            fanWallTitle.toUpperCase(Locale.ENGLISH)
        }
        else {
            resources.getString(R.string.item_home).toUpperCase(Locale.ENGLISH)
        }
    }

    override fun getChildFragmentTag(): String{
        return MAKE_POST_FRAGMENT_TAG
    }

    override fun getNavigationDrawerItemId(): Int {
        // Picks the same three-way case as the title: premium wall, fan wall, or home.
        return if(isFanPost){
            if(NavigationDrawerFragment.isPremiumWall()){
                PREMIUM_WALL
            }
            else{
                FAN_WALL
            }
        }
        else{
            HOME
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the base back handling and resets the shared new-post flag.
        NewPost.getInstance().setNewPost(false)
    }

    override fun setMusicGifVisibility(isVisible: Boolean) {
        // The extended bottom margin is set whatever isVisible is, and only when the container's
        // layout params are FrameLayout.LayoutParams.
        super.setMusicGifVisibility(isVisible)
        (binding.musicPlayingContainer.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin =
                resources.getDimension(R.dimen.music_playing_image_extended_padding).toInt()
    }
}
