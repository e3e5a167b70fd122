/*
 * Suspends 100 ms, scrolls to the first row, redraws the fan wall rows, then hands the response to
 * onDataReceived.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.PostItemsResponse
import com.talnotec.app.main.fanwall.adapter.FanWallAdapter

internal suspend fun WallBaseFragment.scrollAfterDelayAndShowResponseAgain(response: PostItemsResponse) {
kotlinx.coroutines.delay(100)
binding.commentsRecyclerView.scrollToPosition(0)
(adapter as FanWallAdapter).notifyDataSetChanged()
onDataReceived(response)
}
