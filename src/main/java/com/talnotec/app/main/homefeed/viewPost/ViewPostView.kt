/*
 * Screen callbacks for one post: the loading state, the post or its errors, network loss and like
 * results.
 */
package com.talnotec.app.main.homefeed.viewPost

import com.talnotec.app.data.models.response.homefeed.PostItemResponse

interface ViewPostView {
    fun showLoading()
    fun hideLoading()
    fun onDataReceived(postItemResponse: PostItemResponse)
    fun onDataReceivedError(message: String)
    fun onError(errorMessage: String)
    fun onNoNetworkConnection()
    fun onPostLiked()
    fun onPostDisliked()
}
