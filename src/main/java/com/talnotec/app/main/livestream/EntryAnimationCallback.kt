package com.talnotec.app.main.livestream

/**
 * Runs when a gift comment's entry animation has started: the comment ages may be refreshed
 * again, as after a plain comment.
 */
fun createEntryAnimationCallback(activity: LiveStreamFeedActivity): () -> Unit = {
    activity.shouldRefreshCommentAges = true
}
