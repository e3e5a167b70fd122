/*
 * A post request shows the loading state, and every answer about the post, whether it succeeded or
 * failed, hides that state before the view hears of it. Like and dislike results pass straight
 * through and leave the loading state alone.
 */
package com.talnotec.app.main.homefeed.viewPost

import com.talnotec.app.data.models.response.homefeed.PostItemResponse

/**
 * Fetches one post of the wall chosen by isFan through ViewPostProviderImpl and hands it to the
 * view.
 */
class ViewPostPresenterImpl(private val viewPostView: ViewPostView, isFan: Boolean) : ViewPostPresenter {

    private val viewPostProvider: ViewPostProvider = ViewPostProviderImpl(this, isFan)

    override fun getPost(postId: String?) {
        // A null id is ignored: no loading state is shown, so none is left waiting to be hidden.
        postId?.let {
            viewPostView.showLoading()
            viewPostProvider.getPost(it)
        }
    }

    override fun onDataReceived(postItemResponse: PostItemResponse) {
        viewPostView.hideLoading()
        viewPostView.onDataReceived(postItemResponse)
    }

    override fun onDataReceivedError(message: String) {
        viewPostView.hideLoading()
        viewPostView.onDataReceivedError(message)
    }

    override fun onError(errorMessage: String) {
        viewPostView.hideLoading()
        viewPostView.onError(errorMessage)
    }

    override fun onAuthenticationError(error: String?) {
        viewPostView.hideLoading()
        // A null message becomes an empty one, because the view's onError takes a non-null string.
        viewPostView.onError(error ?: "")
    }

    override fun onNoNetworkConnection() {
        viewPostView.hideLoading()
        viewPostView.onNoNetworkConnection()
    }

    override fun onPostLiked() {
        viewPostView.onPostLiked()
    }

    override fun onPostDisliked() {
        viewPostView.onPostDisliked()
    }

    override fun unSubscribe() {
        viewPostProvider.unSubscribe()
    }
}
