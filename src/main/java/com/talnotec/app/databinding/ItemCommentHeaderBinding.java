/*
 * Wraps the comment header layout, a FrameLayout root holding a PostItemView and a show-more
 * LinearLayout; both inflate overloads end in bind, which checks each child id in turn and throws,
 * naming the first one absent.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;
import com.talnotec.app.main.widget.PostItemView;

public final class ItemCommentHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PostItemView postItemView;

    @NonNull
    public final LinearLayout showMoreLayout;

    private ItemCommentHeaderBinding(@NonNull FrameLayout rootView,
        @NonNull PostItemView postItemView, @NonNull LinearLayout showMoreLayout) {
        this.rootView = rootView;
        this.postItemView = postItemView;
        this.showMoreLayout = showMoreLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent can supply layout parameters, then attached by hand;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_comment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so on a break id identifies the missing view;
        // post_item_view is checked before show_more_layout.
        missingId: {
            id = R.id.post_item_view;
            PostItemView postItemView = ViewBindings.findChildViewById(rootView, id);
            if (postItemView == null) {
                break missingId;
            }

            id = R.id.show_more_layout;
            LinearLayout showMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (showMoreLayout == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a FrameLayout throws
            // ClassCastException, but only after both children are found.
            return new ItemCommentHeaderBinding((FrameLayout) rootView, postItemView,
                showMoreLayout);
        }
        // getResourceName gives the package:type/entry string of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
