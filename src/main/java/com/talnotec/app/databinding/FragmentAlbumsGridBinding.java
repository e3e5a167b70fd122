/*
 * Binds an album grid screen whose root is a SwipeRefreshLayout wrapping a RecyclerView and an
 * empty-state TextView. inflate builds the tree detached, optionally attaches it, then calls bind,
 * which finds the grid and message by id in that order and throws a NullPointerException naming
 * the first absent one. The root is stored twice, as rootView and swipeRefreshLayout, which always
 * hold the same object.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentAlbumsGridBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView musicGridView;

    @NonNull
    public final TextView noAlbumsMessage;

    /**
     * Same instance as rootView, exposed so callers can set refresh listeners without casting
     * getRoot.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentAlbumsGridBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView musicGridView, @NonNull TextView noAlbumsMessage,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.musicGridView = musicGridView;
        this.noAlbumsMessage = noAlbumsMessage;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlbumsGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, returning a detached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAlbumsGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so attaching is always done by the explicit addView.
        View root = inflater.inflate(R.layout.fragment_albums_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlbumsGridBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // Lookups run grid first; if both views were absent, the message names
            // music_grid_view.
            id = R.id.music_grid_view;
            RecyclerView musicGridView = ViewBindings.findChildViewById(rootView, id);
            if (musicGridView == null) {
                break missingId;
            }

            // A TextView type is enough here; the lookup casts to the variable's type.
            id = R.id.no_albums_message;
            TextView noAlbumsMessage = ViewBindings.findChildViewById(rootView, id);
            if (noAlbumsMessage == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a wrong root type shows up as
            // ClassCastException instead of a missing-view error.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new FragmentAlbumsGridBinding((SwipeRefreshLayout) rootView, musicGridView,
                    noAlbumsMessage, swipeRefreshLayout);
        }
        // Reached only by a break, with id holding the first absent view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
