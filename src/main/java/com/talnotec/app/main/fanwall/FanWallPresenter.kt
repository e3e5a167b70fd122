/*
 * Passes fan wall requests from the view to a FanWallProvider and turns the provider's results
 * back into view calls. The provider is created with this presenter as its callback target, so
 * each request here is answered later through one of the on methods. Most requests show the view's
 * loading indicator, and the matching result callbacks hide it before forwarding. deletePost does
 * not show the indicator, and the authentication and network callbacks forward without hiding it.
 */
package com.talnotec.app.main.fanwall

import com.talnotec.app.data.models.response.homefeed.DeletePostResponse
import com.talnotec.app.data.models.response.homefeed.PostItemsResponse
import com.talnotec.app.main.homefeed.HomefeedView
import com.talnotec.app.main.homefeed.WallPresenter
import com.talnotec.app.main.wallbase.WallProvider

class FanWallPresenter(private val fanWallView: HomefeedView) : WallPresenter {

    private val fanWallProvider: WallProvider

    /**
     * The provider needs this presenter as its callback, so it is built here once and kept for the
     * presenter's life.
     */
    init {
        fanWallProvider = FanWallProvider(this)
    }

    override fun getPosts(lastId: String, dir: String) {
        this.fanWallView.showLoading()
        fanWallProvider.getPosts(lastId, dir)
    }

    override fun getLatestPosts() {
        this.fanWallView.showLoading()
        fanWallProvider.getPosts("", "")
    }

    override fun likePost(postId: String, position: Int) {
        this.fanWallView.showLoading()
        fanWallProvider.likePost(postId, position)
    }

    override fun unlikePost(postId: String, position: Int) {
        this.fanWallView.showLoading()
        fanWallProvider.unlikePost(postId, position)
    }

    override fun onPostLikedOrDisliked(position: Int) {
        this.fanWallView.hideLoading()
        fanWallView.onPostLikedOrDisliked(position)
    }

    override fun onPostLikedOrDislikedError(message: String?, position: Int) {
        this.fanWallView.hideLoading()
        fanWallView.onPostLikedOrDislikedError(message, position)
    }

    override fun onPostLikedOrDislikedNoNetworkError(position: Int) {
        this.fanWallView.hideLoading()
        fanWallView.onPostLikedOrDislikedNoNetworkError(position)
    }

    /**
     * Both hooks are empty, so the provider's end-of-data and no-internet signals do not reach the
     * view.
     */
    override fun onAllDataReceived() {

    }

    override fun onNoInternetConnection() {

    }

    override fun reportPost(postId: String) {
        this.fanWallView.showLoading()
        fanWallProvider.reportPost(postId)
    }

    override fun onAuthenticationError(error: String?) {
        this.fanWallView.onAuthenticationError(error)
    }

    override fun onPostReported(message: String) {
        this.fanWallView.hideLoading()
        fanWallView.onPostReportedSuccess(message)
    }

    override fun onError(error: String) {
        this.fanWallView.hideLoading()
        fanWallView.onError(error)
    }

    override fun onNoNetworkConnection() {
        fanWallView.onNoNetworkConnection()
    }

    override fun onDataReceived(postItemsResponse: PostItemsResponse) {
        // Every post in the page is flagged as a fan post before the view receives it, and the
        // flag is set on the response's own objects.
        for (post in postItemsResponse.data) {
            post.fanPost = true
        }

        this.fanWallView.hideLoading()
        fanWallView.onDataReceived(postItemsResponse)
    }

    override fun onPostReportError(error: String) {
        this.fanWallView.hideLoading()
        this.fanWallView.onPostReportedError(error)
    }

    override fun deletePost(postId: String?) {
        fanWallProvider.deletePost(postId)
    }

    override fun onPostDeleted(deletePostResponse: DeletePostResponse?) {
        this.fanWallView.onPostDeleted(deletePostResponse)
    }

    /**
     * All six pin callbacks are empty, so pin results from the provider have no effect on the fan
     * wall.
     */
    override fun onPinPost(postPinned: String?) {
        // do nothing
    }

    override fun onPinPostSuccess(message: String?) {
        // do nothing
    }

    override fun onPinPostError(error: String?) {
        // do nothing
    }

    override fun onUnPinPost(postUnPinned: String?) {
        // do nothing
    }

    override fun onUnPinPostSuccess(message: String?) {
        // do nothing
    }

    override fun onUnPinPostError(error: String?) {
        // do nothing
    }

    /**
     * This only forwards to the provider's unSubscribe, because the presenter keeps no
     * subscriptions of its own.
     */
    override fun unSubscribe() {
        fanWallProvider.unSubscribe()
    }

}
