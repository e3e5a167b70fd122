/*
 * Outcome callbacks of posting: a success flag, or the error text of a failed send.
 */
package com.talnotec.app.main.livestream

/**
 * Receives the outcome of posting a live comment.
 */
interface LiveCommentPresenter {
    fun onLiveCommentPosted(success: Boolean)
    fun onLiveCommentPostingSentError(error: String)
}
