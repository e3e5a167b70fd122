package com.talnotec.app.main.livestream

/**
 * Completion handler of a page load that re-arms the batch listener and retries from the index just past the last
 * item.
 */
class FetchOlderCommentsCount(private val activity: LiveStreamFeedActivity): (Throwable?) -> Unit {
    // When the load finishes, re-enable the batch listener and fetch again.
    override fun invoke(throwable: Throwable?) {
        activity.shouldFireBatchCommentListener = true

        // Fetch the page starting from the current item count.
        val nextPageStartIndex = activity.commentsRecyclerViewAdapter.itemCount
        // E.g. 20 loaded comments requests the page starting at index 20; an empty list starts at
        // 0.
        activity.fetchPagedOldLiveComments(nextPageStartIndex)
    }
}
