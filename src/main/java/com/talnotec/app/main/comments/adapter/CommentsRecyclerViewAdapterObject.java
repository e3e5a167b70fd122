/*
 * Holds a context and a comment list together so both reach the adapter as one constructor
 * argument.
 */
package com.talnotec.app.main.comments.adapter;

import android.content.Context;

import com.talnotec.app.data.models.response.homefeed.CommentItemObject;

import java.util.LinkedList;

/**
 * What CommentsRecyclerViewAdapter is built from: the context and the list of the post header and
 * its comments, which the adapter shares with the screen.
 */
public class CommentsRecyclerViewAdapterObject {
    private final Context context;
    private final LinkedList<CommentItemObject> commentItemList;

    public CommentsRecyclerViewAdapterObject(Context context, LinkedList<CommentItemObject> commentItemList) {
        this.context = context;
        // The list is stored by reference, not copied, so changes made by anyone else holding it
        // appear here too, and the reverse.
        this.commentItemList = commentItemList;
    }

    public Context getContext() {
        return context;
    }

    public LinkedList<CommentItemObject> getCommentItemList() {
        return commentItemList;
    }
}
