/*
 * Appends a response's posts after the fan wall adapter's current items.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.PostItemsResponse
import com.talnotec.app.main.fanwall.adapter.FanWallAdapter

fun WallBaseFragment.appendFanWallPosts(response : PostItemsResponse) {
  // A new list is built because submitList ignores the same list instance.
  val newList = (adapter as FanWallAdapter).currentList.toMutableList()
  newList.addAll(response.data)
  (adapter as FanWallAdapter).submitList(newList)
  (adapter as FanWallAdapter).notifyDataSetChanged()
}
