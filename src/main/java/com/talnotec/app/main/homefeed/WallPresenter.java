/*
 * The contract between the wall screen and its data provider. The view calls request methods such
 * as getPosts, likePost, deletePost, reportPost, onPinPost and onUnPinPost. The provider calls
 * back with outcomes such as onDataReceived, onPostLikedOrDisliked and onPostDeleted. Network and
 * authentication hooks come from the extended interfaces.
 */
package com.talnotec.app.main.homefeed;

import com.talnotec.app.data.models.response.homefeed.DeletePostResponse;
import com.talnotec.app.data.models.response.homefeed.PostItemsResponse;
import com.talnotec.app.network.NoNetworkObserver;
import com.talnotec.app.network.OnAuthenticationError;
import com.talnotec.app.network.OnRxPresenterListener;

public interface WallPresenter
        extends OnRxPresenterListener, NoNetworkObserver, OnAuthenticationError {
    /**
     * lastId and dir are passed through to the provider unchanged; getLatestPosts reaches the same
     * provider call with empty strings.
     */
    void getPosts(String lastId, String dir);

    void getLatestPosts();

    void likePost(String post_id, int position);

    void deletePost(String post_id);

    void unlikePost(String post_id, int position);

    void onAllDataReceived();

    void onDataReceived(PostItemsResponse postItemsResponse);

    void onError(String error);

    /**
     * Redeclared from NoNetworkObserver; onNoInternetConnection below is a separate callback, and
     * each is forwarded to the view on its own.
     */
    @Override
    void onNoNetworkConnection();
    
    void onPostLikedOrDisliked(int position);

    void onPostLikedOrDislikedError(String error, int position);

    void onPostLikedOrDislikedNoNetworkError(int position);

    void reportPost(String post_id);

    void onPostReported(String message);

    void onPostReportError(String errorMessage);

    void onPostDeleted(DeletePostResponse deletePostResponse);

    /**
     * Named like a callback, but the implementation treats it as a request to pin the given post.
     */
    void onPinPost(String post_id);

    void onPinPostError(String message);

    void onPinPostSuccess(String message);

    void onUnPinPost(String post_id);

    void onUnPinPostError(String message);

    void onUnPinPostSuccess(String message);

    void onNoInternetConnection();
}
