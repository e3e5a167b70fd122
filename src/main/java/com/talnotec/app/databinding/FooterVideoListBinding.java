/*
 * Binds a list footer with a LinearLayout root holding one ProgressBar. inflate creates the view
 * detached, adds it to the parent on request, then bind finds the progress bar by id and either
 * builds the binding or throws a NullPointerException naming the absent id.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FooterVideoListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null after construction, because bind only builds the binding once the lookup succeeds.
     */
    @NonNull
    public final ProgressBar progressBar;

    private FooterVideoListBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the footer has no container layout parameters until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the addView below is the only place it is attached.
        View root = inflater.inflate(R.layout.footer_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterVideoListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // The id is recorded first so the failure path can name it.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Root cast happens only after the lookup; a non-LinearLayout root throws
            // ClassCastException.
            return new FooterVideoListBinding((LinearLayout) rootView, progressBar);
        }
        // Translates the recorded id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
