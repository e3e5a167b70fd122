/*
 * Suspends 100 ms, then redraws all home wall rows and calls processResponse.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.main.homefeed.adapter.HomeWallAdapter

internal suspend fun WallBaseFragment.refreshHomeAdapterAfterDelete() {
	kotlinx.coroutines.delay(100)

(adapter as HomeWallAdapter).notifyDataSetChanged()
processResponse()
}
