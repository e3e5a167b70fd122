/*
 * Fetches one post and likes or unlikes it, always by post id.
 */
package com.talnotec.app.main.homefeed.viewPost

import com.talnotec.app.network.OnRxPresenterListener

interface ViewPostProvider : OnRxPresenterListener {
    fun getPost(postId: String)
    fun likePost(postId: String)
    fun unlikePost(postId: String)
}
