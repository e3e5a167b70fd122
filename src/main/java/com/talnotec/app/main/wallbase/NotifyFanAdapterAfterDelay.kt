/*
 * Waits 100 ms, redraws every fan wall row, then has the fragment process its response.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.main.fanwall.adapter.FanWallAdapter
import kotlinx.coroutines.delay

suspend fun notifyFanAdapterAfterDelay(
    fragment: WallBaseFragment,
) {
    delay(100)
    (fragment.adapter as FanWallAdapter).notifyDataSetChanged()
    fragment.processResponse()
}
