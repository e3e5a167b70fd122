/*
 * Comparator that sorts posts by their ts value, largest first.
 */
package com.talnotec.app.main.wallbase

import com.talnotec.app.data.models.response.homefeed.Post

internal val postTsDescending = compareByDescending { post: Post ->
	        post.ts
	    }
