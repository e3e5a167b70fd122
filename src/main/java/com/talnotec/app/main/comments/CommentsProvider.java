/*
 * Declares the data side that CommentsPresenterImpl hands each request to. Implementations report
 * outcomes by calling back the presenter they were built with. findUserMentions is the exception,
 * answering through the MentionsProviderResponse it is given. Extending OnRxPresenterListener lets
 * the presenter's unSubscribe cancel pending work.
 */
package com.talnotec.app.main.comments;

import com.talnotec.app.network.OnRxPresenterListener;

import java.util.List;

public interface CommentsProvider extends OnRxPresenterListener {
    void getPost(String postId);
    void reportComment(String commentId);
    void reportPost(String postId);
    void likePost(final String postId,final int position);
    void unlikePost(final String postId, int position);
    void deletePost(String id);
    void sendComment(String postId, String text, List<String> mentionedIds);
    void getComments(String postId,String lastCommentId,String dir);
    void deleteComment(String commentId, int position);
    void likeComment(String commentId, int position);
    void unlikeComment(String commentId, int position);

    void findUserMentions(String mention, MentionsProviderResponse response);

    void pinPost(String postId);
    void unPinPost(String postId);
}
