/*
 * Declares the screen that receives everything CommentsPresenterImpl forwards. It takes post and
 * comment results, like, pin and report outcomes, and mention lookups, as well as network and
 * authentication signals. showLoading and hideLoading are called in pairs around post,
 * comment-list, report and delete-comment requests. The view cannot assume every callback follows
 * a showLoading call: for example, onLikePostError hides loading without one being shown.
 */
package com.talnotec.app.main.comments;

import com.talnotec.app.data.models.response.authentication.MessageResponse;
import com.talnotec.app.data.models.response.homefeed.CommentItemsResponse;
import com.talnotec.app.data.models.response.homefeed.IdResponse;
import com.talnotec.app.data.models.response.homefeed.PostItemResponse;
import com.talnotec.app.data.models.response.homefeed.User;
import com.talnotec.app.network.NoNetworkObserver;
import com.talnotec.app.network.OnAuthenticationError;

import java.util.List;

public interface CommentsView extends NoNetworkObserver, OnAuthenticationError {

    void onPostReceived(PostItemResponse result);
    void onPostReceivedError(String message);
    void onCommentsReceived(CommentItemsResponse result);
    /**
     * code is passed through unchanged from the presenter's onGetCommentsError.
     */
    void onGetCommentsError(String error, int code);
    void onCommentSent(IdResponse result);
    void onCommentReported(MessageResponse result);
    void onCommentDeleted(MessageResponse result,int position);
    void onPostReportError(String error);
    /**
     * The presenter calls this both for failed sends and for its general onError, so it must
     * handle errors that have nothing to do with sending.
     */
    void onCommentSentError(String error);
    void showLoading();
    void hideLoading();
    void onNoNetworkConnection();
    void onPostReported(String message);
    /**
     * Exactly one of this, onEmptyUserMentions or onFailedToRetrievedUserMentions is called for
     * each findUserMentions request, and none of them changes the loading state.
     */
    void onRetrievedUserMentions(List<User> users);
    void onEmptyUserMentions();
    /**
     * This takes no argument because the presenter drops the deletion response before calling it.
     */
    void onPostDeleted();
    void onFailedToRetrievedUserMentions();
    void onNoInternetConnection();
    void onPinPostError(String error);
    void onPinPostSuccess(String postId);
    void onUnPinPostError(String error);
    void onUnPinPostSuccess(String postId);
    void onLikeCommentInteraction(String message, int position);
    void onLikeCommentInteractionError(String message, int position);
    void onLikePostError(String message, int position);
    /**
     * position echoes the value given to likePost or unlikePost, so the view can find the affected
     * row.
     */
    void onLikePostInteraction(String message, int position);
}
