/*
 * Waits 100 ms, scrolls the home wall list to its top, redraws every row, then delivers the
 * response.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.PostItemsResponse
import com.talnotec.app.main.homefeed.adapter.HomeWallAdapter
import kotlinx.coroutines.delay

suspend fun WallBaseFragment.refreshHomeWallAfterDelay(response: PostItemsResponse) {
    delay(100)
    binding.commentsRecyclerView.scrollToPosition(0)
    (adapter as HomeWallAdapter).notifyDataSetChanged()
    onDataReceived(response)
}
