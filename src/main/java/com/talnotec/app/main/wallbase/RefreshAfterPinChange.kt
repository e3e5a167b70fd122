package com.talnotec.app.main.wallbase

import kotlinx.coroutines.delay

/**
 * processResponse always runs after the 40 ms wait, whether or not the list scrolled.
 */
internal suspend fun WallBaseFragment.refreshAfterPinChange(index: Int) {
	delay(40)
// only jump back to the top when the changed post is near it
if(index<6) {
	binding.commentsRecyclerView.scrollToPosition(0)
}
processResponse()
}
