package com.talnotec.app.main.livestream

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.data.models.response.live.LiveComment

/**
 * Animator built for one incoming comment; on finish it either plays that comment's gift entry
 * animation or flags relative timestamps for refresh.
 */
class NewCommentItemAnimator(private val comment: LiveComment, private val activity: LiveStreamFeedActivity): DefaultItemAnimator() {
    override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
        super.onAnimationFinished(viewHolder)

        // If this new comment is a gift, don't try to refresh anything, and instead show the gift entry animation here.
        comment.gift?.apply {
            // The gift comment sits at the top of the list, so grab the view holder at position 0.
            val giftHolder = activity.bindingLive.liveFeedRecyclerView.findViewHolderForLayoutPosition(0)
            (giftHolder as? LiveCommentsAdapter.LiveCommentViewHolder)?.playEntryAnimation(createEntryAnimationCallback(activity))
                ?: run {
                    // When the top holder isn't bound yet, the entry animation is dropped by
                    // marking the comment as not animating.
                    activity.commentsRecyclerViewAdapter.getCommentAt(0).setShouldAnimate(false)
                }
        }
            // For normal comment, just flag to refresh so the relative timestamps get updated.
            ?: run { activity.shouldRefreshCommentAges = true }
    }
}
