/*
 * Comparator that sorts posts by their pinned value, largest first.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.Post

internal val postPinnedDescending = compareByDescending { post: Post ->
			            post.pinned
			        }
