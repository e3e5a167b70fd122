/*
 * Waits 100 ms, redraws every home wall row, then lets the fragment process its response.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.main.homefeed.adapter.HomeWallAdapter
import kotlinx.coroutines.delay

suspend fun notifyHomeAdapterAfterDelay(
    fragment: WallBaseFragment,
) {
    delay(100)
    (fragment.adapter as HomeWallAdapter).notifyDataSetChanged()
    fragment.processResponse()
}
