/*
 * getPost asks for a post; the provider answers with the post, an error, or a like or dislike
 * result, and network and authentication failures come through the extended interfaces.
 */
package com.talnotec.app.main.homefeed.viewPost

import com.talnotec.app.data.models.response.homefeed.PostItemResponse
import com.talnotec.app.network.NoNetworkObserver
import com.talnotec.app.network.OnAuthenticationError
import com.talnotec.app.network.OnRxPresenterListener

interface ViewPostPresenter : OnRxPresenterListener, NoNetworkObserver, OnAuthenticationError {
    fun getPost(postId: String?)

    fun onDataReceived(postItemResponse: PostItemResponse)
    fun onDataReceivedError(message: String)
    fun onError(errorMessage: String)
    fun onPostLiked()
    fun onPostDisliked()
}
