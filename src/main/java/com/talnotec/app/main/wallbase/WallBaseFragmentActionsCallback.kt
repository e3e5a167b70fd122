/*
 * Turns choices made in the post actions dialog into calls on the owning WallBaseFragment:
 * blocking goes to its userBlockingProvider, pin, report and delete go to its wallPresenter, and
 * edit and share go to navigation and sharing helpers using its activity. Every call goes through
 * a nullable reference, so a missing provider, presenter or activity makes the action do nothing.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.utility.Utils
import com.talnotec.app.utility.sharing.ShareManager

class WallBaseFragmentActionsCallback(private val fragment: WallBaseFragment):
    PostActionsDialog.Callback {
     override fun onBlockUserClick(post: Post) {
        fragment.userBlockingProvider?.blockUser(post.owner.id)
    }

    override fun onUnblockUserClick(post: Post) {
        fragment.userBlockingProvider?.unblockUser(post.owner.id)
    }

     override fun onPinUnpinPost(post: Post?) {
        // The post's current pinned flag picks the direction, and only the unpin path tells the
        // fragment at once, passing false.
        if (post!!.pinned){
            /** post is pinned and needs to be unpinned */
            fragment.wallPresenter?.onUnPinPost(post.id)
            fragment.pinUnPinActionOrError(false)
        }else{
            /** pin the post */
            fragment.wallPresenter?.onPinPost(post.id)
        }
    }

     override fun onInappropriateClick(postId: String) {
        fragment.wallPresenter?.reportPost(postId)
    }

     override fun onDeleteClick(post: Post) {
        fragment.postId = post.id
        fragment.wallPresenter?.deletePost(fragment.postId)
    }

     override fun onEditClick(post: Post) {
        val bundle = Utils.configurePostBundle(post)
        // Walls that are not the home wall mark both the editor bundle and the post as a fan post
        // before the editor opens.
        if (!fragment.isHomeAdapter) {
            bundle.putBoolean("is_fan_extra",true)
            post.fanPost = true
        }
        fragment.activity?.let {
            NavigationRouter.goToMakeAPostActivity(bundle,post, it)
        }
    }

     override fun onShareClick(post: Post) {
        fragment.activity?.let {
            ShareManager.sharePost(it, post.id)
        }
    }
}
