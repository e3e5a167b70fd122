/*
 * Wraps the feed item layout, whose FrameLayout root holds a single PostItemView; bind verifies
 * that child, and both inflate overloads go through it.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;
import com.talnotec.app.main.widget.PostItemView;

public final class ItemFeedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Always non-null once constructed, since bind throws before building a binding without it.
     */
    @NonNull
    public final PostItemView postItemView;

    private ItemFeedBinding(@NonNull FrameLayout rootView, @NonNull PostItemView postItemView) {
        this.rootView = rootView;
        this.postItemView = postItemView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the root by hand when asked, so a null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.item_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup; a break means post_item_view is absent, and id still holds it for the
        // message.
        missingId: {
            id = R.id.post_item_view;
            PostItemView postItemView = ViewBindings.findChildViewById(rootView, id);
            if (postItemView == null) {
                break missingId;
            }

            // The root is cast unchecked; any root other than a FrameLayout throws
            // ClassCastException here.
            return new ItemFeedBinding((FrameLayout) rootView, postItemView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
