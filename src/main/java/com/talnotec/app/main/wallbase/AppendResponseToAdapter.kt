/*
 * Appends a page of posts after the fan wall adapter's current items, then redraws the list.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.PostItemsResponse
import com.talnotec.app.main.fanwall.adapter.FanWallAdapter

internal fun WallBaseFragment.appendResponseToAdapter(response: PostItemsResponse) {
// A fresh copy, since currentList is read-only.
val newList = (adapter as FanWallAdapter).currentList.toMutableList()
newList.addAll(response.data)

(adapter as FanWallAdapter).submitList(newList)
(adapter as FanWallAdapter).notifyDataSetChanged()
}
