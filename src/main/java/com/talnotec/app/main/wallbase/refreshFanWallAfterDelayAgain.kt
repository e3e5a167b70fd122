/*
 * Suspends 100 ms, then scrolls the fan wall list to its first row, redraws all rows and delivers
 * the response.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.PostItemsResponse
import com.talnotec.app.main.fanwall.adapter.FanWallAdapter
import kotlinx.coroutines.delay

suspend fun WallBaseFragment.refreshFanWallAfterDelayAgain(response: PostItemsResponse) {
    delay(100)
    binding.commentsRecyclerView.scrollToPosition(0)
    (adapter as FanWallAdapter).notifyDataSetChanged()
    onDataReceived(response)
}
