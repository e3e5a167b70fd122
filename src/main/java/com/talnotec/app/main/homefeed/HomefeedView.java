/*
 * Callbacks that the wall screen implements so a presenter can drive it. They cover loading
 * toggles, delivery of post lists, the results of like, report, delete, pin and unpin actions, and
 * a no-internet notice, plus the error hooks it inherits from OnRxFinishListener and
 * OnAuthenticationError.
 */
package com.talnotec.app.main.homefeed;

import com.talnotec.app.data.models.response.homefeed.DeletePostResponse;
import com.talnotec.app.data.models.response.homefeed.PostItemsResponse;
import com.talnotec.app.network.OnAuthenticationError;
import com.talnotec.app.network.OnRxFinishListener;

public interface HomefeedView
        extends OnRxFinishListener, OnAuthenticationError {
    void showLoading();

    void hideLoading();

    void onDataReceived(PostItemsResponse postItemsResponse);

    /**
     * Each like or unlike outcome carries a list position so the view knows which item it
     * concerns.
     */
    void onPostLikedOrDisliked(int position);

    void onPostLikedOrDislikedError(String error, int position);

    void onPostLikedOrDislikedNoNetworkError(int position);

    void onPostReportedSuccess(String message);

    void onPostReportedError(String errorMessage);

    void onPostDeleted(DeletePostResponse deletePostResponse);

    void onPinPostSuccess(String message);

    void onPinPostError(String message);

    void onUnPinPostSuccess(String message);

    void onUnPinPostError(String message);

    void onNoInternetConnection();
}
