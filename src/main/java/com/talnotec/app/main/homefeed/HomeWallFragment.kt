/*
 * Supplies the home wall's adapter and presenter to WallBaseFragment and handles each
 * HomeWallAdapter action. Item, comment-button and overflow taps first record the post id in
 * CommentsActivity.homeRecyclerViewPosition; like taps go to the presenter while the adapter's
 * item is toggled locally at once. Navigation through NavigationRouter and sharing run only while
 * the fragment has an activity, whereas link and premium taps are handled without that check.
 */
package com.talnotec.app.main.homefeed

import android.util.Log
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.data.models.response.homefeed.Photo
import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.data.models.response.homefeed.Video
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.R
import com.talnotec.app.main.comments.CommentsActivity
import com.talnotec.app.main.homefeed.adapter.HomeWallAdapter
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.main.wallbase.WallBaseFragment
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils
import com.talnotec.app.utility.presentChrome
import com.talnotec.app.utility.sharing.ShareManager

class HomeWallFragment : WallBaseFragment(), HomeWallAdapter.ActionListener {

    /**
     * Each call builds a new adapter with this fragment as its ActionListener; onLikeButtonClick
     * casts the base adapter back to HomeWallAdapter.
     */
    override fun buildAdapter(): ListAdapter<Post, RecyclerView.ViewHolder> = HomeWallAdapter(this)

    override fun createWallPresenter(): WallPresenter {
        return ArtistWallPresenterImpl(this)
    }

    override fun onItemClick(postId: String?, position: Int) {
        // Posted even when postId is null or no activity is attached, so the stored position is
        // updated before navigation is attempted.
        CommentsActivity.homeRecyclerViewPosition.postValue(postId)
        activity?.let {
            postId?.let { it1 -> NavigationRouter.goToCommentsActivity(it1, it, false) }
        }
    }

    override fun onCommentButtonClick(postId: String?, position: Int) {
        CommentsActivity.homeRecyclerViewPosition.postValue(postId)
        activity?.let {
            postId?.let { it1 -> NavigationRouter.goToCommentsActivity(it1, it, false) }
        }
    }

    override fun onLikeButtonClick(post: Post?, position: Int) {
        // The passed post decides the request: liked true calls unlikePost, liked false or a null
        // post calls likePost with the possibly null id.
        val id = post?.id
        if (post?.liked == true) {
            wallPresenter?.unlikePost(id, position)
        } else {
            wallPresenter?.likePost(id, position)
        }
        // The adapter's item at position is toggled on its own: liked with 12 likes becomes
        // unliked with 11, unliked with 12 becomes liked with 13; the same list is then
        // resubmitted and a full redraw requested.
        if ((adapter as HomeWallAdapter).currentList[position].liked) {
            (adapter as HomeWallAdapter).currentList[position].liked = false
            (adapter as HomeWallAdapter).currentList[position].likes -= 1
            (adapter as HomeWallAdapter).submitList((adapter as HomeWallAdapter).currentList)
            (adapter as HomeWallAdapter).notifyDataSetChanged()
        } else {
            (adapter as HomeWallAdapter).currentList[position].liked = true
            (adapter as HomeWallAdapter).currentList[position].likes += 1
            (adapter as HomeWallAdapter).submitList((adapter as HomeWallAdapter).currentList)
            (adapter as HomeWallAdapter).notifyDataSetChanged()
        }

    }

    override fun onEditButtonClick(post: Post?) {
        val activity = activity
        activity?.let {
            // True means the current user may not change a post with this owner, so an error
            // dialog is shown instead of the editor.
            val isNotOwner = UserDetails.getInstance().contentChangeDenied(post?.owner)
            if (isNotOwner) {
                try {
                    ErrorDialog.newInstance(it).displayError(
                        resources.getString(R.string.error_insufficient_rights),
                        Utils.getNotOwnerMessage(post?.owner, "post", this.activity)
                    )
                } catch (e: Exception) {
                    // Any exception from building or showing the dialog is logged when it has a
                    // message and not rethrown.
                    e.message?.let { Log.e("Error dialog", it) }
                }
            } else {
                // Permitted users get the post packed into a bundle for the post editor.
                val bundle = Utils.configurePostBundle(post)
                NavigationRouter.goToMakeAPostActivity(bundle, it)
            }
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

    override fun onMessageClick(postId: String?) {
        activity?.let {
            postId?.let { it1 -> NavigationRouter.goToCommentsActivity(it1, it, false) }
        }
    }

    override fun onOverflowButtonClick(post: Post?, position: Int) {
        // The id is recorded even for a null post, as null; the actions dialog opens only for a
        // non-null post, with true as its flag.
        CommentsActivity.homeRecyclerViewPosition.postValue(post?.id)
        if (post != null) {
            showActionsDialog(post, true)
        }
    }

    override fun onUrlClick(url: String) {
        // Opens the tapped link with an empty title, without checking for an attached activity.
        presentChrome(this, "", url)
    }

    override fun onPhotoClick(photo: Photo?) {
        // A null photo returns early; otherwise its URL for width opens in a dismissible
        // single-photo screen.
        if (photo == null) {
            return
        }
        activity?.let {
            NavigationRouter.openDismissibleSinglePhotoActivity(
                it,
                photo.getUrl(width)
            )
        }
    }

    override fun onVideoClick(video: Video?) {
        // A null video returns early; otherwise the Video object itself is handed to the playback
        // screen.
        if (video == null) {
            return
        }
        activity?.let {
            NavigationRouter.openVideoPlaybackActivity(it, video)
        }
    }
}
