/*
 * Connects the artist wall screen to a data provider. The constructor builds an ArtistWallProvider
 * with this presenter as its callback, so requests flow view → presenter → provider and results
 * flow provider → presenter → view. Fetch, like, unlike and report requests show the view's
 * loading indicator first. The matching result and error callbacks hide it before passing the
 * outcome to the view. Delete, pin and unpin go to the provider without touching the indicator,
 * and their results are forwarded unchanged.
 */
package com.talnotec.app.main.homefeed;

import com.talnotec.app.data.models.response.homefeed.DeletePostResponse;
import com.talnotec.app.data.models.response.homefeed.PostItemsResponse;
import com.talnotec.app.main.wallbase.WallProvider;

public class ArtistWallPresenterImpl implements WallPresenter {
    private HomefeedView artistWallView;
    /**
     * Typed as the WallProvider interface, but always an ArtistWallProvider wired back to this
     * presenter in the constructor.
     */
    private WallProvider mHomefeedProvider;

    public ArtistWallPresenterImpl(HomefeedView artistWallView) {
        this.artistWallView = artistWallView;
        mHomefeedProvider = new ArtistWallProvider(this);
    }

    @Override
    public void onError(String error) {
        // Hide before reporting so a failed fetch, like or report does not leave the spinner that
        // its request method turned on.
        artistWallView.hideLoading();
        artistWallView.onError(error);
    }

    @Override
    public void onAuthenticationError(String message) {
        // Unlike onError, this leaves the loading indicator as it is and only passes the message
        // on.
        artistWallView.onAuthenticationError(message);
    }

    @Override
    public void onNoNetworkConnection() {
        artistWallView.onNoNetworkConnection();
    }

    @Override
    public void onDataReceived(PostItemsResponse postItemsResponse) {
        artistWallView.hideLoading();
        artistWallView.onDataReceived(postItemsResponse);
    }

    /**
     * Left empty, so an all-data-received signal from the provider never reaches the view.
     */
    @Override
    public void onAllDataReceived() {

    }

    @Override
    public void getPosts(String lastId, String dir) {
        artistWallView.showLoading();
        mHomefeedProvider.getPosts(lastId, dir);

    }

    @Override
    public void getLatestPosts() {
        artistWallView.showLoading();
        // Passes empty strings for both arguments, reusing the same provider call that getPosts
        // makes.
        mHomefeedProvider.getPosts("", "");
    }

    @Override
    public void likePost(String postId, int position) {
        artistWallView.showLoading();
        mHomefeedProvider.likePost(postId, position);
    }

    @Override
    public void deletePost(String postId) {
        // No showLoading here, and onPostDeleted below has no hideLoading, so deletion never
        // toggles the indicator.
        mHomefeedProvider.deletePost(postId);
    }

    @Override
    public void unlikePost(String postId, int position) {
        artistWallView.showLoading();
        mHomefeedProvider.unlikePost(postId, position);
    }

    @Override
    public void onPostLikedOrDisliked(int position) {
        artistWallView.hideLoading();
        // The position is passed back untouched so the view can match the result to the list item
        // it sent with likePost or unlikePost.
        artistWallView.onPostLikedOrDisliked(position);
    }

    @Override
    public void onPostLikedOrDislikedError(String error, int position) {
        artistWallView.hideLoading();
        artistWallView.onPostLikedOrDislikedError(error, position);
    }

    @Override
    public void onPostLikedOrDislikedNoNetworkError(int position) {
        artistWallView.hideLoading();
        artistWallView.onPostLikedOrDislikedNoNetworkError(position);
    }

    @Override
    public void reportPost(String postId) {
        artistWallView.showLoading();
        mHomefeedProvider.reportPost(postId);
    }

    @Override
    public void onPostReported(String successMessage) {
        artistWallView.hideLoading();
        artistWallView.onPostReportedSuccess(successMessage);
    }

    @Override
    public void onPostReportError(String errorMessage) {
        artistWallView.hideLoading();
        artistWallView.onPostReportedError(errorMessage);
    }

    @Override
    public void onPostDeleted(DeletePostResponse deletePostResponse) {
        artistWallView.onPostDeleted(deletePostResponse);
    }

    @Override
    public void onPinPost(String post_id) {
        // Despite the on prefix, this and onUnPinPost are requests sent to the provider, not
        // results.
        mHomefeedProvider.pinPost(post_id);
    }

    @Override
    public void onPinPostError(String message) {
        artistWallView.onPinPostError(message);
    }

    @Override
    public void onPinPostSuccess(String message) {
        artistWallView.onPinPostSuccess(message);
    }

    @Override
    public void onUnPinPost(String post_id) {
        mHomefeedProvider.unPinPost(post_id);
    }

    @Override
    public void onUnPinPostError(String message) {
        artistWallView.onUnPinPostError(message);
    }

    @Override
    public void onUnPinPostSuccess(String message) {
        artistWallView.onUnPinPostSuccess(message);
    }

    @Override
    public void onNoInternetConnection() {
        artistWallView.onNoInternetConnection();
    }

    @Override
    public void unSubscribe() {
        // Only forwards to the provider, because the presenter holds no subscriptions of its own.
        mHomefeedProvider.unSubscribe();
    }
}
