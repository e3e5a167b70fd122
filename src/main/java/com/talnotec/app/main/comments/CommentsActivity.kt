/*
 * Hosts the comments screen for one post. onCreate reads a post id and a fan-post flag from the
 * launching intent, builds the comments fragment from them and adds it under the tag this activity
 * reports. The same flag later decides which navigation drawer item is highlighted. When the
 * post-editing screen returns successfully, any edited photo data is passed to the fragment; if
 * none came back, the activity closes. The companion object holds class-level LiveData values in
 * matching home and fan sets, reachable without an instance.
 */
package com.talnotec.app.main.comments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.lifecycle.MutableLiveData

import com.talnotec.app.R
import com.talnotec.app.main.homefeed.makepost.MakeAPostFragment
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.main.navigation.FAN_WALL
import com.talnotec.app.main.navigation.HOME
import com.talnotec.app.main.navigation.NavigationDrawerFragment
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.main.navigation.PREMIUM_WALL

class CommentsActivity : BaseActivity() {

    /**
     * Assigned in onCreate and used later by onActivityResult to forward edited photos.
     */
    private lateinit var commentsFragment : CommentsFragment
    private var isFanPost: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {

        // Read before super.onCreate so the navigation drawer item reflects the post type
        isFanPost = intent.getBooleanExtra("is_fan_extra", false)
        super.onCreate(savedInstanceState)

        // The fragment gets the same fan flag, so the fragment and the drawer agree on the post
        // type.
        commentsFragment = CommentsFragment.newInstance(intent.getStringExtra("assetId"), isFanPost)
        // childFragmentTag resolves through getChildFragmentTag below, which returns
        // COMMENTS_FRAGMENT_TAG.
        addFragment(commentsFragment, childFragmentTag)
        
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the make-a-post request is handled; other request codes
        // and cancelled results do nothing beyond super.
        if (requestCode == NavigationRouter.MAKE_A_POST_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data?.getStringExtra(MakeAPostFragment.EDITED_PHOTOS) != null) {
                // A success without edited photos closes the comments screen, and this branch
                // updates the post in place.
                commentsFragment.updateEditedPost(data.getStringExtra(MakeAPostFragment.EDITED_PHOTOS))
            } else {
                finish()
            }
        }
    }

    override fun getToolbarTitle(): String {
        return resources.getString(R.string.comments)
    }

    override fun getNavigationDrawerItemId(): Int {
        // Only fan posts highlight a drawer item, picked by whether the premium wall is active;
        // every other post uses the home item.
        return if (isFanPost) {
            val isPremiumWall = NavigationDrawerFragment.isPremiumWall()
            if (isPremiumWall) {
                PREMIUM_WALL
            } else  {
                FAN_WALL
            }
        } else {
            HOME
        }
    }

    companion object {

        /**
         * These sit in the companion, so each value is shared by every instance of this activity
         * for the life of the process.
         */
        var homeCommentsLikesNumber = MutableLiveData<Long>()
        var homeCommentsLikedHeart = MutableLiveData<Boolean>()
        var homeLastCommentTimestamp = MutableLiveData<Long>()
        var homeNumberOfViews = MutableLiveData<Long>()
        var homeCommentsNumber = MutableLiveData<Long>()

        var fanCommentsLikesNumber = MutableLiveData<Long>()
        var fanLastCommentTimestamp = MutableLiveData<Long>()
        var fanNumberOfViews = MutableLiveData<Long>()
        var fanCommentsLikedHeart = MutableLiveData<Boolean>()
        var fanCommentsNumber = MutableLiveData<Long>()

        /**
         * List positions are kept as String values, not integers.
         */
        var homeRecyclerViewPosition = MutableLiveData<String>()
        var fanRecyclerViewPosition = MutableLiveData<String>()
    }

    override fun getChildFragmentTag(): String {
        return COMMENTS_FRAGMENT_TAG
    }

    override fun setMusicGifVisibility(isVisible: Boolean) {
        super.setMusicGifVisibility(isVisible)
        // A safe cast: if the container's params are not FrameLayout.LayoutParams, params is null
        // and the margin stays as it was.
        val params = binding.musicPlayingContainer.layoutParams as? FrameLayout.LayoutParams
        val defaultPadding = resources.getDimension(R.dimen.music_playing_image_extended_padding).toInt()
        // Set after super and regardless of isVisible, so this margin replaces whatever the base
        // class applied.
        params?.bottomMargin = defaultPadding
    }

}
