/*
 * Relays between a CommentsView and a CommentsProvider. Each request method forwards its arguments
 * to the provider, and the provider later calls one of the result methods here, which pass the
 * outcome on to the view. getPost, getComments, reportPost, reportComment and deleteComment call
 * showLoading first, and their result and error callbacks call hideLoading. The indicator
 * therefore clears only if the provider calls back. sendComment, the like calls, pinning and
 * deletePost do not touch the indicator.
 */
package com.talnotec.app.main.comments;

import com.talnotec.app.data.models.response.authentication.MessageResponse;
import com.talnotec.app.data.models.response.homefeed.CommentItemsResponse;
import com.talnotec.app.data.models.response.homefeed.DeletePostResponse;
import com.talnotec.app.data.models.response.homefeed.IdResponse;
import com.talnotec.app.data.models.response.homefeed.PostItemResponse;
import com.talnotec.app.data.models.response.homefeed.User;
import com.talnotec.app.main.fanwall.FanCommentsProvider;

import java.util.List;

public class CommentsPresenterImpl implements CommentsPresenter {

    private CommentsView mCommentsView;
    private CommentsProvider mCommentsProvider;

    /**
     * isFan picks FanCommentsProvider or ArtistCommentsProvider. Both receive this presenter as
     * the target of their callbacks, so the provider has to be created here, after the view is
     * stored.
     */
    public CommentsPresenterImpl(CommentsView commentsView, boolean isFan) {
        mCommentsView = commentsView;
        if (isFan) {
            mCommentsProvider = new FanCommentsProvider(this);
        } else {
            mCommentsProvider = new ArtistCommentsProvider(this);
        }
    }

    @Override
    public void onGetCommentsError(String errorMessage,int code) {
        // Closes the loading state that getComments opened, and passes the error code through so
        // the view can tell failures apart.
        mCommentsView.hideLoading();
        mCommentsView.onGetCommentsError(errorMessage,code);
    }

    @Override
    public void onCommentReported(MessageResponse result) {
        mCommentsView.hideLoading();
        mCommentsView.onCommentReported(result);
    }

    @Override
    public void onCommentDeleted(MessageResponse result,int position) {
        mCommentsView.hideLoading();
        mCommentsView.onCommentDeleted(result,position);
    }

    @Override
    public void onCommentsReceived(CommentItemsResponse result) {
        mCommentsView.hideLoading();
        mCommentsView.onCommentsReceived(result);
    }

    @Override
    public void onCommentSent(IdResponse result) {
        // There is no hideLoading here because sendComment never shows loading.
        mCommentsView.onCommentSent(result);
    }

    @Override
    public void onCommentSentError(String error) {
        mCommentsView.onCommentSentError(error);
    }

    @Override
    public void onPostReceived(PostItemResponse body) {
        mCommentsView.hideLoading();
        mCommentsView.onPostReceived(body);
    }

    @Override
    public void onPostError(String message) {
        mCommentsView.hideLoading();
        mCommentsView.onPostReceivedError(message);
    }

    @Override
    public void reportPost(String postId) {
        mCommentsView.showLoading();
         // Loading stays visible until the provider calls onPostReported or onPostReportError.
         mCommentsProvider.reportPost(postId);
    }

    @Override
    public void onPostReported(String message) {
        mCommentsView.hideLoading();
        mCommentsView.onPostReported(message);
    }

    @Override
    public void onPostReportError(String message) {
        mCommentsView.hideLoading();
        mCommentsView.onPostReportError(message);
    }

    @Override
    public void onNoNetworkConnection() {
        mCommentsView.onNoNetworkConnection();
    }

    @Override
    public void getPost(String postId) {
        mCommentsView.showLoading();
        mCommentsProvider.getPost(postId);
    }

    @Override
    public void sendComment(String postId, String text, List<String> ids) {
        // The outcome returns through onCommentSent or onCommentSentError, with no loading
        // indicator.
        mCommentsProvider.sendComment(postId, text, ids);

    }

    @Override
    public void getComments(String postId,String lastCommentId,String dir) {
        mCommentsView.showLoading();
         mCommentsProvider.getComments(postId,lastCommentId,dir);
    }


    @Override
    public void deleteComment(String commentId, int position) {
        // onCommentDeleted hides this loading state and hands position back to the view.
        mCommentsView.showLoading();
        mCommentsProvider.deleteComment(commentId, position);
    }

    @Override
    public void deletePost(String postId) {
          // Completion comes back through onPostDeleted, which drops the response body.
          mCommentsProvider.deletePost(postId);
    }

    @Override
    public void findUserMentions(String mention) {
        // Unlike the other requests, mention results return through this anonymous
        // MentionsProviderResponse and not through presenter callbacks. Its three outcomes map one
        // to one onto view methods, and the loading indicator is left alone.
        mCommentsProvider.findUserMentions(mention, new MentionsProviderResponse() {
            @Override
            public void onResult(List<User> users) {
                mCommentsView.onRetrievedUserMentions(users);
            }

            @Override
            public void onEmptyResult() {
                mCommentsView.onEmptyUserMentions();
            }

            @Override
            public void onFailedToRetrieve(Throwable t) {
                mCommentsView.onFailedToRetrievedUserMentions();
            }
        });
    }

    @Override
    public void reportComment(String commentId) {
        mCommentsView.showLoading();
        mCommentsProvider.reportComment(commentId);
    }


    @Override
    public void likeComment(String commentId, int position) {
        mCommentsProvider.likeComment(commentId,position);
    }

    @Override
    public void unlikeComment(String commentId, int position) {
        mCommentsProvider.unlikeComment(commentId,position);
    }

    @Override
    public void likePost(final String postId, int position) {
        mCommentsProvider.likePost(postId, position);

    }

    @Override
    public void unlikePost(final String postId, int position) {
        mCommentsProvider.unlikePost(postId, position);
    }

    @Override
    public void onLikeCommentInteraction(String message, int position) {
        mCommentsView.onLikeCommentInteraction(message, position);
    }

    @Override
    public void onLikeCommentInteractionError(String message, int position) {
        mCommentsView.onLikeCommentInteractionError(message, position);
    }

    @Override
    public void onLikePostInteraction(String message, int position) {
        mCommentsView.onLikePostInteraction(message, position);
    }

    @Override
    public void onLikePostError(String message, int position) {
        // hideLoading runs here even though likePost does not call showLoading, so it clears
        // whatever loading state is showing at the time.
        mCommentsView.hideLoading();
        mCommentsView.onLikePostError(message, position);
    }

    @Override
    public void onPostDeleted(DeletePostResponse response) {
        // The DeletePostResponse is discarded, and the view only learns that the deletion
        // finished.
        mCommentsView.onPostDeleted();
    }

    @Override
    public void onError(String error) {
        // Errors that are not tied to a specific request are shown to the user through the view's
        // comment-send error path.
        mCommentsView.onCommentSentError(error);
    }

    @Override
    public void onPinPost(String postId) {
        // This is a request despite its name, and the provider answers through onPinPostSuccess or
        // onPinPostError.
        mCommentsProvider.pinPost(postId);
    }

    @Override
    public void onPinPostError(String error) {
        mCommentsView.onPinPostError(error);
    }

    @Override
    public void onPinPostSuccess(String postId) {
               mCommentsView.onPinPostSuccess(postId);
    }

    @Override
    public void onUnPinPost(String postId) {
            mCommentsProvider.unPinPost(postId);
    }

    @Override
    public void onUnPinPostError(String error) {
        mCommentsView.onUnPinPostError(error);
    }

    @Override
    public void onUnPinPostSuccess(String postId) {
              mCommentsView.onUnPinPostSuccess(postId);
    }

    @Override
    public void onNoInternetConnection() {
             mCommentsView.onNoInternetConnection();
    }

     @Override
    public void unSubscribe() {
        // Cancellation goes only to the provider, because the presenter keeps no subscriptions of
        // its own.
        mCommentsProvider.unSubscribe();
    }

    @Override
    public void onAuthenticationError(String message) {
        mCommentsView.onAuthenticationError(message);
    }
}
