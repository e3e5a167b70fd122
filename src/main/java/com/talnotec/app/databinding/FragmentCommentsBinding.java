/*
 * Binds a comments screen under a RelativeLayout root: a comments list in a swipe-to-refresh
 * container, a mentions list and label, a progress bar and an included text-input layout. bind
 * finds each by id in a fixed order, stopping at the first absent one with a NullPointerException
 * naming it. The included layout is wrapped in its own ItemCommentsTextInputBinding by passing the
 * found view to that class's bind, so the field exposes that nested binding instead of a raw view.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentCommentsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView commentsRecyclerView;

    @NonNull
    public final SwipeRefreshLayout commentsSwipeToRefresh;

    /**
     * Holds the nested binding built from the included view, so its children are reached through
     * this field's own members.
     */
    @NonNull
    public final ItemCommentsTextInputBinding include;

    @NonNull
    public final RecyclerView mentionsRecyclerView;

    @NonNull
    public final TextView mentionsText;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentCommentsBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView commentsRecyclerView,
            @NonNull SwipeRefreshLayout commentsSwipeToRefresh,
            @NonNull ItemCommentsTextInputBinding include,
            @NonNull RecyclerView mentionsRecyclerView, @NonNull TextView mentionsText,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.commentsRecyclerView = commentsRecyclerView;
        this.commentsSwipeToRefresh = commentsSwipeToRefresh;
        this.include = include;
        this.mentionsRecyclerView = mentionsRecyclerView;
        this.mentionsText = mentionsText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with no parent and no attach, leaving the screen detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching, when requested, is done by addView below.
        View root = inflater.inflate(R.layout.fragment_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // Lookups follow a fixed order, and only the first absent id is reported even if
            // several are missing.
            id = R.id.comments_recycler_view;
            RecyclerView commentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (commentsRecyclerView == null) {
                break missingId;
            }

            // The refresh container is a descendant, not the root, so it is looked up like any
            // child.
            id = R.id.comments_swipe_to_refresh;
            SwipeRefreshLayout commentsSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (commentsSwipeToRefresh == null) {
                break missingId;
            }

            // Finds the include's root view by its id; a missing include breaks out with this id
            // before the nested bind runs.
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates out unchanged and is not turned into
            // this method's missing-view message.
            ItemCommentsTextInputBinding binding_include = ItemCommentsTextInputBinding.bind(include);

            // Mentions list and label are separate lookups, each reported on its own if absent.
            id = R.id.mentions_recycler_view;
            RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mentionsRecyclerView == null) {
                break missingId;
            }

            id = R.id.mentions_text;
            TextView mentionsText = ViewBindings.findChildViewById(rootView, id);
            if (mentionsText == null) {
                break missingId;
            }

            // This id is resolved against this screen's root only, so a same-named id in another
            // layout does not affect the lookup.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root cast is last; a non-RelativeLayout root throws ClassCastException only
            // after all lookups pass.
            return new FragmentCommentsBinding((RelativeLayout) rootView, commentsRecyclerView,
                    commentsSwipeToRefresh, binding_include, mentionsRecyclerView, mentionsText,
                    progressBar);
        }
        // Converts the id recorded before the failed lookup into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
