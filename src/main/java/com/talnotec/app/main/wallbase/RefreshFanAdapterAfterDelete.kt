/*
 * Suspends 100 ms, then redraws every fan wall row and calls processResponse.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.main.fanwall.adapter.FanWallAdapter

internal suspend fun WallBaseFragment.refreshFanAdapterAfterDelete() {
	kotlinx.coroutines.delay(100)
			(adapter as FanWallAdapter).notifyDataSetChanged()
processResponse()
}
