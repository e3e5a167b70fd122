/*
 * Appends a response's posts after the home wall adapter's current items.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.PostItemsResponse
import com.talnotec.app.main.homefeed.adapter.HomeWallAdapter

fun WallBaseFragment.appendHomeWallPosts(response : PostItemsResponse) {
  // The current list is copied, so submitList receives a new instance rather than the old one.
  val newList = (adapter as HomeWallAdapter).currentList.toMutableList()
  newList.addAll(response.data)
  (adapter as HomeWallAdapter).submitList(newList)
  (adapter as HomeWallAdapter).notifyDataSetChanged()
}
