/*
 * Marks every fan wall post whose owner has the given id as blocked, resubmits the list, then
 * redraws all rows shortly after.
 */
package com.talnotec.app.main.wallbase

import androidx.lifecycle.lifecycleScope
import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.main.fanwall.adapter.FanWallAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun blockOwnerPosts(
    fragment: WallBaseFragment,
    ownerId: String,
) {
    val list = (fragment.adapter as FanWallAdapter).currentList.toMutableList()
    for (i in 0 until (fragment.adapter as FanWallAdapter).currentList.size) {
        val post = (fragment.adapter as FanWallAdapter).currentList[i]
        if (post != null && post.owner.id == ownerId) {
            if (!post.owner.isBlocked)
                // The copied list holds the same post objects as currentList, so this flags the
                // shown post itself.
                list[i].owner.setIsBlocked(true)
        }
    }
    (fragment.adapter as FanWallAdapter).submitList(list)
    // The full redraw runs 100 ms after submitList in the fragment's lifecycle scope.
    fragment.lifecycleScope.launch {
        delay(100)
        (fragment.adapter as FanWallAdapter).notifyDataSetChanged()
    }

}
