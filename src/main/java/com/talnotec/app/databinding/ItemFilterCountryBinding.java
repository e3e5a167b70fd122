/*
 * Wraps the country filter item layout, a RelativeLayout root with a single TextView; bind checks
 * that one child, and both inflate overloads return through it.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class ItemFilterCountryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as TextView, so subclasses such as AppCompatTextView also satisfy the lookup.
     */
    @NonNull
    public final TextView filterCountryTextView;

    private ItemFilterCountryBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView filterCountryTextView) {
        this.rootView = rootView;
        this.filterCountryTextView = filterCountryTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterCountryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView by hand needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_filter_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterCountryBinding bind(@NonNull View rootView) {
        int id;
        // If filter_country_text_view is absent, the break skips the return, and id still holds it
        // for the error.
        missingId: {
            id = R.id.filter_country_text_view;
            TextView filterCountryTextView = ViewBindings.findChildViewById(rootView, id);
            if (filterCountryTextView == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new ItemFilterCountryBinding((RelativeLayout) rootView, filterCountryTextView);
        }
        // Resolves the id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
