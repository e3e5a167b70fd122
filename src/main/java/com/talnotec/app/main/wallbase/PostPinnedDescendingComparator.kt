/*
 * Sorts posts by their pinned value, largest first, by swapping the compared operands.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.Post

class PostPinnedDescendingComparator : Comparator<Post> {
    override fun compare(o1: Post, o2: Post): Int  = compareValues(o2.pinned, o1.pinned)
}
