/*
 * Defines the presenter contract for a comments screen, which carries calls both ways. Request
 * methods such as getPost, getComments, sendComment, likePost and deleteComment start work.
 * Callbacks such as onCommentsReceived, onPostError and onCommentDeleted bring the outcome of that
 * work back. Because it extends OnRxPresenterListener, NoNetworkObserver and
 * OnAuthenticationError, the same object also handles cancellation, loss of network and
 * authentication failures.
 */
package com.talnotec.app.main.comments;

import com.talnotec.app.data.models.response.authentication.MessageResponse;
import com.talnotec.app.data.models.response.homefeed.CommentItemsResponse;
import com.talnotec.app.data.models.response.homefeed.DeletePostResponse;
import com.talnotec.app.data.models.response.homefeed.IdResponse;
import com.talnotec.app.data.models.response.homefeed.PostItemResponse;
import com.talnotec.app.network.NoNetworkObserver;
import com.talnotec.app.network.OnAuthenticationError;
import com.talnotec.app.network.OnRxPresenterListener;

import java.util.List;

public interface CommentsPresenter extends OnRxPresenterListener,NoNetworkObserver,OnAuthenticationError {
    void onCommentsReceived(CommentItemsResponse result);
    void onGetCommentsError(String errorMessage,int code);
    void onCommentSent(IdResponse result);
    void onCommentSentError(String error);
    void onCommentReported(MessageResponse result);
    /**
     * position is the value first given to deleteComment, and CommentsPresenterImpl passes it
     * unchanged to the view so the view can find the deleted row.
     */
    void onCommentDeleted(MessageResponse result,int position);
    void onPostReceived(PostItemResponse body);
    void onPostError(String message);
    /**
     * This and onNoInternetConnection are separate callbacks, and each is forwarded to the view
     * method of the same name.
     */
    void onNoNetworkConnection();
    void getPost(String postId);
    void deletePost(String postId);
    void sendComment(String postId, String text, List<String> ids);
    /**
     * lastCommentId and dir stay strings and go to the provider unchanged. How paging reads them
     * is up to the provider.
     */
    void getComments(String postId,String lastCommentId,String dir);
    void reportPost(String postId);
    void reportComment(String commentId);
    void onLikePostInteraction(String message, int position);
    void onLikePostError(String message,int position);
    void onPostReported(String postId);
    void deleteComment(String commentId, int position);
    void findUserMentions(String mention);
    void onPostDeleted(DeletePostResponse response);
    /**
     * CommentsPresenterImpl sends these general errors to the view's onCommentSentError, so the
     * view shows them the same way as a failed send.
     */
    void onError(String error);
    /**
     * In CommentsPresenterImpl this starts a pin request through the provider and does not report
     * a result, despite its on prefix; the same holds for onUnPinPost.
     */
    void onPinPost(String postId);
    void onPinPostError(String error);
    void onPinPostSuccess(String postId);
    void onUnPinPost(String postId);
    void onUnPinPostError(String error);
    void onUnPinPostSuccess(String postId);
    void onNoInternetConnection();
    void unlikePost(String postId, int position);
    void likePost(String postId, int position);
    void likeComment(String commentId, int position);
    void unlikeComment(String commentId, int position);
    void onLikeCommentInteraction(String message, int position);
    void onLikeCommentInteractionError(String message, int position);
    void onPostReportError(String message);
}
