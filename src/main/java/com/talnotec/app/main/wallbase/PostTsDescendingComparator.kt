/*
 * Compares ts with the operands swapped, so larger ts values sort ahead of smaller ones.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.Post

// Newest posts first
class PostTsDescendingComparator : Comparator<Post> {
    override fun compare(o1: Post, o2: Post): Int  = compareValues(o2.ts, o1.ts)
}
