/*
 * Waits 40 ms, scrolls the comments list to its first row, then passes the response to
 * onDataReceived.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.PostItemsResponse
import kotlinx.coroutines.delay

suspend fun WallBaseFragment.showNewPostAfterDelay(response: PostItemsResponse) {
    delay(40)
    binding.commentsRecyclerView.scrollToPosition(0)
    onDataReceived(response)
}
