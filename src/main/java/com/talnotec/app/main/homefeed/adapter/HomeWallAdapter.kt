/*
 * Renders posts through a DiffUtil-backed ListAdapter and adds one footer row while showLoader is
 * on. Rows are told apart by position alone: indexes below currentList.size are posts, and the one
 * after them is the footer. Each post row wraps a PostItemView, decides whether its premium
 * content may be shown, and forwards that view's callbacks to the screen's ActionListener. Post
 * changes arrive through submitList and the diff callback below, while showLoading redraws
 * everything.
 */
package com.talnotec.app.main.homefeed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/**
 * The artist's wall: one row per post, pinned marks shown, and a loading footer after the last
 * post while the next page is on its way.
 */
class HomeWallAdapter(private val actionListener: ActionListener) : ListAdapter<Post, RecyclerView.ViewHolder>(HomeWallDU()) {
    /**
     * Created from the first parent's context and reused for every later row.
     */
    private var inflater: LayoutInflater? = null
    /**
     * True while the next page loads; it decides both whether the footer row exists and what it
     * shows.
     */
    private var showLoader = false

    override fun getItemCount(): Int {
        // With 20 posts this is 21 while loading and 20 otherwise; getItem is only valid below
        // currentList.size.
        return currentList.size + if (showLoader) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // With 20 posts, positions 0 to 19 are posts and position 20 is the footer.
        return if (position < currentList.size) TYPE_FEED_ITEM else TYPE_FEED_FOOTER
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.context)
        }
        return if (viewType == TYPE_FEED_ITEM) {
            ViewHolderFeedItem(inflater!!.inflate(R.layout.item_feed, viewGroup, false), actionListener)
        } else {
            ViewHolderFooter(inflater!!.inflate(R.layout.item_feed_footer, viewGroup, false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ViewHolderFeedItem) {
            viewHolder.bind(getItem(position), position)
        } else if (viewHolder is ViewHolderFooter) {
            if (showLoader) viewHolder.showProgressBar() else viewHolder.hideProgressBar()
        }
    }

    fun showLoading(status: Boolean) {
        showLoader = status
        // Adding or removing the footer changes the item count, so the whole list is refreshed
        // rather than one row.
        notifyDataSetChanged()
    }

    class ViewHolderFeedItem(itemView: View, private val actionListener: ActionListener) : RecyclerView.ViewHolder(itemView), PostItemView.Callback {
        private val postItemView: PostItemView = itemView.findViewById(R.id.post_item_view)

        fun bind(post: Post, position: Int) {
            // Free posts are always visible; premium ones only to an artist, a manager or a
            // subscriber. A premium post seen by a fan without a subscription gives false.
            val isSubscribed = !post.isPremiumOrContainsPremiumMedia || UserDetails.getInstance().isArtistOrManager || UserDetails.getInstance().isSubscribed
            // Editing is off and reporting on for every row of this wall, and the visibility
            // worked out above decides whether the content shows.
            val postItem = PostItemView.PostItem(post, position, 3, isEditAllowed = false, isReportAllowed = true, isEditVisible = false, isContentVisible = isSubscribed)
            postItemView.applyItem(postItem, true, showViews = true, commentsAdapter = true)
            // Set on every bind; the callback is this holder, which forwards each action to the
            // screen's listener.
            postItemView.setCallback(this)
        }

        override fun onLikeClick(view: View?, post: Post, position: Int) {
            actionListener.onLikeButtonClick(post, position)
        }

        override fun onOverflowClick(view: View?, post: Post, position: Int) {
            actionListener.onOverflowButtonClick(post, position)
        }

        override fun onEditClick(view: View, post: Post) {
            actionListener.onEditButtonClick(post)
        }

        override fun onCommentsClick(view: View?, postId: String, position: Int) {
            actionListener.onCommentButtonClick(postId, position)
        }

        override fun onPlayClick(video: Video?) {
            actionListener.onVideoClick(video)
        }

        override fun onPhotoClick(photo: Photo?) {
            actionListener.onPhotoClick(photo)
        }

        override fun onDescriptionClick(view: View?, postId: String) {
            // A tap that ends a text selection does not open the post.
            if (((view as TextView).selectionStart == -1) && (view.selectionEnd == -1)) {
                actionListener.onMessageClick(postId)
            }
        }

        override fun onDescriptionUrlClick(url: String) {
            actionListener.onUrlClick(url)
        }

        override fun onItemClick(postId: String, position: Int) {
            actionListener.onItemClick(postId, position)
        }

        /**
         * The more link opens the post the same way a tap on its text does.
         */
        override fun onMoreClick(postId: String) {
            actionListener.onMessageClick(postId)
        }

        override fun onShareClick(view: View, postId: String) {
            actionListener.onShareButtonClick(postId)
        }

        override fun onSubscribeButtonClick() {
            actionListener.onPremiumButtonClick()
        }

        /**
         * A tap on the locked premium area takes the same route as the comment button.
         */
        override fun onPremiumContainerClick(postId: String, position: Int) {
            actionListener.onCommentButtonClick(postId, position)
        }

        // The artist's posts are never behind a blocked-user label.
        override fun onBlockedLabelClick(postId: String, post: Post) {
        }

        // The artist's own card is not opened from the home wall.
        override fun onAvatarAndDetailsClicked(post: Post) {
        }
    }

    private class HomeWallDU : DiffUtil.ItemCallback<Post>() {
        /**
         * Rows match by post id, so an edited post keeps its row and is only rebound.
         */
        override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean {
            return oldItem.`realmGet$id`() == newItem.`realmGet$id`()
        }

        override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean {
            // A row is rebound when the time, the pin state, the text, the rate, or the ordered
            // photo or video ids differ; no other field is compared. Null photos match only null,
            // not an empty list.
            return oldItem.`realmGet$ts`() == newItem.`realmGet$ts`() && oldItem.`realmGet$pinned`() == newItem.`realmGet$pinned`()
                    && oldItem.msg == newItem.msg && oldItem.rate == newItem.rate
                    && oldItem.photos?.map { it.id } == newItem.photos?.map { it.id } && oldItem.videos?.map { it.id } == newItem.videos?.map { it.id }
        }
    }

    /**
     * Implemented by the screen; every action in a post row ends in one of these.
     */
    interface ActionListener {
        fun onItemClick(postId: String?, position: Int)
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
    }

    companion object {
        /**
         * Any two distinct values work; only getItemViewType and onCreateViewHolder compare them.
         */
        private const val TYPE_FEED_ITEM = 2
        private const val TYPE_FEED_FOOTER = 3
    }
}
