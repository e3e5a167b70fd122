/*
 * After a 100 ms pause, jumps the list to its top, redraws the fan wall and passes response to
 * onDataReceived.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.PostItemsResponse
import com.talnotec.app.main.fanwall.adapter.FanWallAdapter

internal suspend fun WallBaseFragment.scrollAfterDelayAndShowResponse(response: PostItemsResponse) {
kotlinx.coroutines.delay(100)
binding.commentsRecyclerView.scrollToPosition(0)
(adapter as FanWallAdapter).notifyDataSetChanged()
onDataReceived(response)
}
