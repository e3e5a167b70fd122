/*
 * Waits 100 ms, scrolls the fan wall list to its top, redraws every row, then delivers the
 * response.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.PostItemsResponse
import com.talnotec.app.main.fanwall.adapter.FanWallAdapter
import kotlinx.coroutines.delay

suspend fun WallBaseFragment.refreshFanWallAfterDelay(response: PostItemsResponse) {
    delay(100)
    binding.commentsRecyclerView.scrollToPosition(0)
    (adapter as FanWallAdapter).notifyDataSetChanged()
    onDataReceived(response)
}
