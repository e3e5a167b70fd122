/*
 * Sets nine view fields of a CommentsFragment straight from the inflated layout in the constructor
 * and clears them in unbind. Because the fields are assigned directly, they must stay visible to
 * this package, and each id and type here must match the layout. One binding serves one target and
 * can be unbound once.
 */
package com.talnotec.app.main.comments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.app.R;
import com.talnotec.app.utility.customviews.EditTextOutputControllerWidget;

/**
 * Binds the CommentsFragment views found in the inflated fragment layout; unbind clears them when
 * the view is torn down.
 */
public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
    // The target is kept only so that unbind knows which fragment to clear.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type.
    target.commentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'commentsRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mSendProgressBar = Utils.findRequiredViewAsType(source, R.id.send_progress, "field 'mSendProgressBar'", ProgressBar.class);
    // createCommentButton is bound as a plain TextView, so any TextView subclass in the layout
    // passes the type check.
    target.createCommentButton = Utils.findRequiredViewAsType(source, R.id.create_comment_button, "field 'createCommentButton'", TextView.class);
    target.newCommentInputTextView = Utils.findRequiredViewAsType(source, R.id.create_comment_edit_Text, "field 'newCommentInputTextView'", EditTextOutputControllerWidget.class);
    target.mentionsRecycleView = Utils.findRequiredViewAsType(source, R.id.mentions_recycler_view, "field 'mentionsRecycleView'", RecyclerView.class);
    target.mentionTextView = Utils.findRequiredViewAsType(source, R.id.mentions_text, "field 'mentionTextView'", TextView.class);
    target.inputFieldCharsLeftText = Utils.findRequiredViewAsType(source, R.id.input_text_chars_left, "field 'inputFieldCharsLeftText'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comments_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails fast instead of clearing
    // again.
    this.target = null;

    // After this the fragment no longer holds views from a torn-down layout.
    target.commentsRecyclerView = null;
    target.mProgressBar = null;
    target.mSendProgressBar = null;
    target.createCommentButton = null;
    target.newCommentInputTextView = null;
    target.mentionsRecycleView = null;
    target.mentionTextView = null;
    target.inputFieldCharsLeftText = null;
    target.swipeRefreshLayout = null;
  }
}
