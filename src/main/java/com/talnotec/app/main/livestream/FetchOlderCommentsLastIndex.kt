package com.talnotec.app.main.livestream

/**
 * Completion handler of a page load that re-arms the batch listener and retries from the last item's index, e.g. 20
 * items gives index 19.
 */
class FetchOlderCommentsLastIndex(private val activity: LiveStreamFeedActivity): (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        activity.shouldFireBatchCommentListener = true

        // Fetch the page starting from the last item's index.
        val firstBatchIndex = activity.commentsRecyclerViewAdapter.itemCount - 1
        // With an empty adapter this passes -1.
        activity.fetchPagedOldLiveComments(firstBatchIndex)
    }
}
