/*
 * Shows the footer, then smooth-scrolls to position size, past the last post.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.main.homefeed.adapter.HomeWallAdapter

internal fun WallBaseFragment.scrollToLastItem() {
	showFooter()
	binding.commentsRecyclerView.smoothScrollToPosition((adapter as HomeWallAdapter).currentList.size)
}
