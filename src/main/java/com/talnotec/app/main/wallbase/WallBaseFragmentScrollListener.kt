/*
 * Starts loading older wall posts when the user scrolls to the last item. Each scroll records the
 * last visible position on the fragment. Then, for whichever adapter is active (home or fan), it
 * checks that loading is allowed, the list is not empty, the edge flag is unset and the device is
 * online. It clears isLoading before launching, so later scroll events start no second request.
 * After a scroll step runs in the lifecycle scope, the completion handler requests posts with
 * "prev" and the last item's id and sets scrollDown.
 */
package com.talnotec.app.main.wallbase

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.main.fanwall.adapter.FanWallAdapter
import com.talnotec.app.main.homefeed.adapter.HomeWallAdapter
import com.talnotec.app.main.homefeed.makepost.NewPost
import com.talnotec.app.utility.Utils
import kotlinx.coroutines.launch

class WallBaseFragmentScrollListener(private val fragment: WallBaseFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // While NewPost reports a new post in progress, scrolling triggers nothing.
        if (NewPost.getInstance().isNewPost) return
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
            fragment.lastPosition = linearLayoutManager!!.findLastVisibleItemPosition()
        }
        if (fragment.isHomeAdapter && fragment.isLoading) {
            // For example, with 20 posts a request fires only when position 19 is the last visible
            // one.
            if (fragment.lastPosition == (fragment.adapter as HomeWallAdapter).currentList.size  - 1) {
                if ((fragment.adapter as HomeWallAdapter).currentList.size > 0)

                    if (!fragment.isEdgeHome) {
                        if (Utils.isConnectedToInternet()) {
                            fragment.isLoading = false
                            fragment.lifecycleScope.launch {
                                fragment.scrollToLastItem()
                            }.invokeOnCompletion {
                                    // request the posts before the last one currently shown
                                    val nextUrl = (fragment.adapter as HomeWallAdapter).currentList[(fragment.adapter as HomeWallAdapter).currentList.size - 1].id
                                    fragment.requestPosts("prev",nextUrl)
                                    fragment.scrollDown = true
                                }
                        }
                    }
            }
        } else if (!fragment.isHomeAdapter && fragment.isLoading) {
            if (fragment.lastPosition == (fragment.adapter as FanWallAdapter).currentList.size  - 1) {
                if ((fragment.adapter as FanWallAdapter).currentList.size > 0)

                    if (!fragment.isEdgeFan) {
                        if (Utils.isConnectedToInternet()) {
                            fragment.isLoading = false
                            fragment.lifecycleScope.launch {
                                fragment.showFooter()
                                // Scrolls to index size, one past the last post.
                                fragment.binding.commentsRecyclerView.smoothScrollToPosition((fragment.adapter as FanWallAdapter).currentList.size)
                            }.invokeOnCompletion {
                                val nextUrl = (fragment.adapter as FanWallAdapter).currentList[(fragment.adapter as FanWallAdapter).currentList.size - 1].id
                                fragment.requestPosts("prev",nextUrl)
                                fragment.scrollDown = true
                            }
                        }
                    }
            }
        }
    }
}
