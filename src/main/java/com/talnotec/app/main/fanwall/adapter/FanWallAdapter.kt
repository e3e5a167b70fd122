/*
 * Displays a list of posts with DiffUtil updates. While loading is on, it adds one footer row with
 * a progress bar after the last post. Each post row wraps a PostItemView, hides premium content
 * from users who are neither subscribed nor an artist or manager, and runs slide-and-fade add and
 * remove animations. Taps on a row return through PostItemView.Callback and are forwarded to the
 * constructor's ActionListener, sometimes under a different method. showLoading toggles the footer
 * and redraws every row.
 */
package com.talnotec.app.main.fanwall.adapter

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.R
import com.talnotec.app.data.models.response.homefeed.Photo
import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.data.models.response.homefeed.Video
import com.talnotec.app.main.homefeed.viewholders.ViewHolderFooter
import com.talnotec.app.main.widget.PostItemView
import com.talnotec.app.utility.UserDetails
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder

class FanWallAdapter(private val actionListener: ActionListener) : ListAdapter<Post, RecyclerView.ViewHolder>(FanWallDU()) {
    private var inflater: LayoutInflater? = null
    /**
     * When true, getItemCount reports one row beyond the posts, and getItemViewType maps that row
     * to the footer.
     */
    private var showLoader = false

    override fun getItemCount(): Int {
        // Example: 10 posts with loading on give 11 rows, and position 10 is the footer.
        return currentList.size + if (showLoader) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Any position past the last post is the footer, and at most one such position exists.
        return if (position < currentList.size) {
            TYPE_FEED_ITEM
        } else {
            TYPE_FEED_FOOTER
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.context)
        }
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_FEED_ITEM -> {
                val v = inflater!!.inflate(R.layout.item_feed, viewGroup, false)
                viewHolder = ViewHolderFeedItem(v, actionListener)
            }
            TYPE_FEED_FOOTER -> {
                val footer = inflater!!.inflate(R.layout.item_feed_footer, viewGroup, false)
                viewHolder = ViewHolderFooter(footer)
            }
        }
        // Only the two types from getItemViewType reach here; any other value would leave
        // viewHolder null and throw on the !!.
        return viewHolder!!
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (viewHolder.itemViewType) {
            TYPE_FEED_ITEM -> {
                val holderFeedItem = viewHolder as ViewHolderFeedItem
                holderFeedItem.bind(getItem(position), position)
            }
            TYPE_FEED_FOOTER -> {
                val footer = viewHolder as ViewHolderFooter
                if (showLoader) {
                    footer.showProgressBar()
                } else {
                    footer.hideProgressBar()
                }
            }
        }
    }

    fun showLoading(status: Boolean) {
        showLoader = status
        // A full refresh is used because the footer row appears or disappears, and ListAdapter's
        // diff covers only the posts.
        notifyDataSetChanged()
    }

    class ViewHolderFeedItem(itemView: View, private val actionListener: ActionListener?) : RecyclerView.ViewHolder(itemView), AnimateViewHolder, PostItemView.Callback {
        private val postItemView: PostItemView

        fun bind(post: Post?, position: Int) {
            if (post == null) {
                return
            }
            // Content is visible when the post has no premium media, when the user is an artist or
            // manager, or when the user is subscribed. getInstance() must return non-null here, or
            // the !! throws.
            val isSubscribed = !post.isPremiumOrContainsPremiumMedia || UserDetails.getInstance()!!.isArtistOrManager || UserDetails.getInstance()!!.isSubscribed
            val postItem = PostItemView.PostItem(post, position, 3, isEditAllowed = false, isReportAllowed = true, isEditVisible = false, isContentVisible = isSubscribed)
            postItemView.applyItem(postItem, false, showViews = true, commentsAdapter = true)
            // Clicks on the bound view come back to this holder, which forwards each one to
            // actionListener. Nothing is forwarded when actionListener is null.
            postItemView.setCallback(this)
        }

        override fun animateAddImpl(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener) {
            itemView.animate()
                .translationY(0f)
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator(3f))
                .setDuration(200)
                .setListener(listener)
                .start()
        }

        override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
            // The row starts one row height lower and fully transparent. animateAddImpl then
            // slides it up to 0 and fades it in over 200 ms.
            itemView.translationY = itemView.height.toFloat()
            itemView.alpha = 0f
        }

        /**
         * Nothing is prepared here, because the remove animation starts from the row's current
         * position and opacity.
         */
        override fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder) {}

        override fun animateRemoveImpl(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener) {
            // The row moves down by its own height while fading out, the reverse of the add
            // animation.
            itemView.animate()
                .translationY(itemView.height.toFloat())
                .alpha(0f)
                .setInterpolator(DecelerateInterpolator(3f))
                .setDuration(200)
                .setListener(listener)
                .start()
        }

        override fun onLikeClick(view: View?, post: Post, position: Int) {
            actionListener?.onLikeButtonClick(post, position)
        }

        override fun onCommentsClick(view: View?, postId: String, position: Int) {
            actionListener?.onCommentButtonClick(postId, position)
        }

        override fun onEditClick(view: View, post: Post) {
            actionListener?.onEditButtonClick(post)
        }

        override fun onShareClick(view: View, postId: String) {
            actionListener?.onShareButtonClick(postId)
        }

        override fun onOverflowClick(view: View?, post: Post, position: Int) {
            actionListener?.onOverflowButtonClick(post, position)
        }

        override fun onDescriptionUrlClick(url: String) {
            actionListener?.onUrlClick(url)
        }

        override fun onPlayClick(video: Video?) {
            actionListener?.onVideoClick(video)
        }

        /**
         * The more control is reported as a message click, the same call a plain tap on the
         * description makes.
         */
        override fun onMoreClick(postId: String) {
            actionListener?.onMessageClick(postId)
        }

        override fun onPhotoClick(photo: Photo?) {
            actionListener?.onPhotoClick(photo)
        }

        override fun onDescriptionClick(view: View?, postId: String) {
            // TextView reports -1 for both ends when nothing is selected, so a tap that selects
            // text is not reported as a message click. The cast throws if view is null or is not a
            // TextView.
            if (((view as TextView).selectionStart == -1) && (view.selectionEnd == -1)) {
                actionListener?.onMessageClick(postId)
            }
        }

        override fun onItemClick(postId: String, position: Int) {
            actionListener?.onItemClick(postId, position)
        }

        /**
         * A tap on the premium container is reported as a comment click for the same post and
         * position.
         */
        override fun onPremiumContainerClick(postId: String, position: Int) {
            actionListener?.onCommentButtonClick(postId, position)
        }

        override fun onSubscribeButtonClick() {
            actionListener?.onPremiumButtonClick()
        }

        /**
         * The blocked label asks the host to expand the post, passing only its id.
         */
        override fun onBlockedLabelClick(postId: String, post: Post) {
            actionListener?.onSetPostExpanded(postId)
        }

        override fun onAvatarAndDetailsClicked(post: Post) {
            actionListener?.onAvatarAndDetailsClicked(post)
        }

        init {
            postItemView = itemView.findViewById(R.id.post_item_view)
        }
    }

    private class FanWallDU: DiffUtil.ItemCallback<Post>() {
        override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean {
            // Two posts count as the same item exactly when their realmGet$ts values are equal.
            return oldItem.`realmGet$ts`() == newItem.`realmGet$ts`()
        }

        override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean {
            // Contents also compare only realmGet$ts, so a post whose other fields change while
            // this value stays equal counts as unchanged, and the diff does not rebind it.
            return oldItem.`realmGet$ts`() == newItem.`realmGet$ts`()
        }
    }
    /**
     * Implemented by the adapter's host, and every row callback that is forwarded ends in one of
     * these methods.
     */
    interface ActionListener {

        fun onItemClick(postId: String?, position: Int)
        fun onAvatarAndDetailsClicked(post: Post)
        fun onLikeButtonClick(post: Post?, position: Int)
        fun onCommentButtonClick(postId: String?, position: Int)
        fun onShareButtonClick(postId: String?)
        fun onOverflowButtonClick(post: Post?, position: Int)
        fun onEditButtonClick(post: Post?)
        fun onUrlClick(url: String)
        fun onVideoClick(video: Video?)
        fun onMessageClick(postId: String?)
        fun onPhotoClick(photo: Photo?)
        fun onPremiumButtonClick()
        fun onSetPostExpanded(postId: String)
    }

    companion object {
        /**
         * Distinct codes for the two row kinds; getItemViewType returns only these two values.
         */
        private const val TYPE_FEED_ITEM = 2
        private const val TYPE_FEED_FOOTER = 3
    }
}
