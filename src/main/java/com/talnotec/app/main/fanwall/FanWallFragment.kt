/*
 * Shows the fan wall feed and handles the taps its adapter's rows report. The base fragment gets
 * its adapter and presenter from buildAdapter and createWallPresenter, so rows are drawn by
 * FanWallAdapter and requests go through FanWallPresenter. Navigation handlers post the post id to
 * CommentsActivity.fanRecyclerViewPosition before opening the next screen. Like and expand
 * handlers change the Post objects held by the adapter in place and then force a redraw. Block and
 * unblock results come back to this fragment and are sent on as broadcast intents.
 */
package com.talnotec.app.main.fanwall

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.R
import com.talnotec.app.getBaseActivity
import com.talnotec.app.data.models.response.homefeed.Photo
import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.data.models.response.homefeed.Video
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.main.comments.CommentsActivity
import com.talnotec.app.main.fanwall.adapter.FanWallAdapter
import com.talnotec.app.main.homefeed.WallPresenter
import com.talnotec.app.main.navigation.NavigationDrawerFragment
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.main.userblocking.UserBlockingPresenter
import com.talnotec.app.main.userblocking.UserBlockingProviderImpl
import com.talnotec.app.main.wallbase.WallBaseFragment
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import com.talnotec.app.utility.presentChrome
import com.talnotec.app.utility.sharing.ShareManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FanWallFragment : WallBaseFragment(), FanWallAdapter.ActionListener, UserBlockingPresenter {

    /**
     * The blocking provider is given this fragment as its presenter, so its results arrive at the
     * four block and unblock callbacks at the end of this class.
     */
    init {
        userBlockingProvider = UserBlockingProviderImpl(this)
    }

    override fun onItemClick(postId: String?,position: Int) {
        // The id is posted even when it is null or the fragment is detached; only the navigation
        // below is skipped in those cases.
        CommentsActivity.fanRecyclerViewPosition.postValue(postId)
        activity?.let {
            postId?.let { nonNullPostId ->
                NavigationRouter.goToCommentsActivity(nonNullPostId, it, true)
            }
        }

    }

    override fun onCommentButtonClick(postId: String?,position: Int) {
        CommentsActivity.fanRecyclerViewPosition.postValue(postId)
        activity?.let {
            postId?.let { nonNullPostId ->
                NavigationRouter.goToCommentsActivity(nonNullPostId, it, true)
            }
        }
    }

    override fun onLikeButtonClick(post: Post?,position: Int) {
        val postId = post?.id

        // The server call depends on the post's current state: a liked post is unliked, and any
        // other post is liked.
        if (post?.liked == true) {
            wallPresenter?.unlikePost(postId!!,position)
        } else {
            wallPresenter?.likePost(postId!!,position)
        }

        val fanAdapter = adapter as FanWallAdapter

        // The row is changed at once, without waiting for the server, and the adapter's item at
        // position is used rather than the post argument. For example, a post that is liked with 5
        // likes becomes unliked with 4.
        if ( fanAdapter.currentList[ position ].liked ) {
            // Was liked, now unlike
            fanAdapter.currentList[ position ].liked = false
            fanAdapter.currentList[ position ].likes = fanAdapter.currentList[ position ].likes + -1
            // ListAdapter ignores submitList when given the list it already holds, so
            // notifyDataSetChanged is what actually redraws the changed row.
            fanAdapter.submitList(fanAdapter.currentList)
            fanAdapter.notifyDataSetChanged()
        } else {
            fanAdapter.currentList[ position ].liked = true
            fanAdapter.currentList[ position ].likes = fanAdapter.currentList[ position ].likes + 1
            fanAdapter.submitList(fanAdapter.currentList)
            fanAdapter.notifyDataSetChanged()
        }
    }

    override fun onEditButtonClick(post: Post?) {

        // Users who may not change this post get an error naming the owner instead of the editor.
        if (UserDetails.getInstance().contentChangeDenied(post?.owner)) {
            val owner = post?.owner
            try {
                ErrorDialog.newInstance(activity).displayError(
                    resources.getString(R.string.error_insufficient_rights),
                    Utils.getNotOwnerMessage(owner, "post", activity)
                )
            } catch (exception: Exception) {
                // Failures while building or showing the dialog are only logged, and only when the
                // exception carries a message.
                exception.message?.let { Log.e("Error dialog", it) }
            }
        } else {
            val bundle = Utils.configurePostBundle(post)

            activity?.let { NavigationRouter.goToMakeAPostActivity(bundle, it) }
        }
    }

    override fun onShareButtonClick(postId: String?) {
        activity?.let {
            ShareManager.sharePost(it, postId)
        }

    }

    override fun onPremiumButtonClick() {
        goToSubscription()
    }

    /**
     * Unlike the other paths to comments, this one does not post the id to
     * fanRecyclerViewPosition.
     */
    override fun onMessageClick(postId: String?) {
        activity?.let {
            postId?.let { nonNullPostId ->
                NavigationRouter.goToCommentsActivity(nonNullPostId, it, true)
            }
        }

    }

    override fun onOverflowButtonClick(post: Post?, position: Int) {
        // The id is posted before the dialog opens; a null post still posts a null id but shows no
        // dialog.
        CommentsActivity.fanRecyclerViewPosition.postValue(post?.id)
        post?.let { showActionsDialog(it, false) }

    }

    override fun onUrlClick(url: String) {
        if (activity != null) {
            presentChrome(this, "", url)
        }
    }

    override fun onPhotoClick(photo: Photo?) {
        if (photo == null) {
            return
        }
        activity?.let {
            NavigationRouter.openDismissibleSinglePhotoActivity(it, photo.getUrl(width))
        }
    }

    override fun onVideoClick(video: Video?) {
        if (video == null) {
            return
        }
        activity?.let {
            NavigationRouter.openVideoPlaybackActivity(
                context = it,
                video = video
            )
        }
    }

    override fun onSetPostExpanded(postId: String) {

        val adapter = adapter as FanWallAdapter
        var currentList = adapter.currentList
        // The copy is a new list instance for ListAdapter, but it holds the same Post objects, so
        // setting the flag also changes the item in currentList.
        val mutableCurrentList = currentList.toMutableList()
        var index = 0

        // Every post with a matching id is flagged, and null entries are skipped. If nothing
        // matches, the copy is still submitted unchanged.
        for (i in 0 until adapter.currentList.size) {
            val post = adapter.currentList[i]
            if (post != null) {
                if (post.id == postId) {
                    index = i
                    mutableCurrentList[index].isBlockedContentExpanded = true

                }
            }
        }

        adapter.submitList(mutableCurrentList)
        // Refresh once the submitted list has been applied
        lifecycleScope.launch {
            // Because the old and new lists share objects, the diff may see no change, so a full
            // redraw is forced after a short wait.
            delay(100)
            (this@FanWallFragment.adapter as FanWallAdapter).notifyDataSetChanged()
        }


    }

    override fun onAvatarAndDetailsClicked(post: Post) {
        getBaseActivity()?.openBottomSheet(post)
    }

    override fun buildAdapter(): ListAdapter<Post, RecyclerView.ViewHolder> {
        return FanWallAdapter(this)
    }

    override fun createWallPresenter(): WallPresenter {
        return FanWallPresenter(this)
    }

    /**
     * The extra named postIdToBlock carries the blocked user's id, and typeOfFanWall says whether
     * the premium wall is the one showing.
     */
    override fun onUserSuccessfullyBlocked(userId: String) {
        val intent = Intent()
        intent.action = "fan_wall_block_user"
        intent.putExtra("postIdToBlock",userId)
        intent.putExtra("typeOfFanWall", NavigationDrawerFragment.isPremiumWall())
        requireActivity().sendBroadcast(intent)
    }

    override fun onFailedToBlockUser(userId: String, message: String?) {
        try {
            ErrorDialog.newInstance(activity).displayError(
                Utils.getErrorMessageOrDefault(message, R.string.error_failed_to_block, activity)
            )
        } catch (exception: Exception) {
            exception.message?.let { Log.e("Error dialog", it) }
        }
    }

    /**
     * This sends the same extras as the block broadcast, under the unblock action.
     */
    override fun onUserSuccessfullyUnblocked(userId: String) {
        val intent = Intent()
        intent.action = "fan_wall_unblock_user"
        intent.putExtra("postIdToBlock",userId)
        intent.putExtra("typeOfFanWall", NavigationDrawerFragment.isPremiumWall())
        requireActivity().sendBroadcast(intent)
    }

    override fun onFailedToUnblockUser(userId: String, message: String?) {
        try {
            ErrorDialog.newInstance(activity).displayError(
                Utils.getErrorMessageOrDefault(message, R.string.error_failed_to_unblock, activity)
            )
        } catch (exception: Exception) {
            exception.message?.let { Log.e("Error dialog", it) }
        }
    }



}
