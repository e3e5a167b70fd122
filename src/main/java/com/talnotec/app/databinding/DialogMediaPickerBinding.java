/*
 * Wraps a layout with a LinearLayout root holding one RecyclerView, found by id among the root's
 * descendants. inflate builds the view tree detached, adds it to the parent when asked, then calls
 * bind, which either returns a binding holding the recycler or throws a NullPointerException
 * naming the absent id.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class DialogMediaPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView buttonsRecycler;

    private DialogMediaPickerBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView buttonsRecycler) {
        this.rootView = rootView;
        this.buttonsRecycler = buttonsRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root carries no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached; attachment, if wanted, happens by the explicit addView below.
        View root = inflater.inflate(R.layout.dialog_media_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMediaPickerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // The id is stored before the lookup so the code after the block knows which view was
            // absent.
            id = R.id.buttons_recycler;
            RecyclerView buttonsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (buttonsRecycler == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new DialogMediaPickerBinding((LinearLayout) rootView, buttonsRecycler);
        }
        // Converts the numeric id into its full resource name, so the message reads as a readable
        // name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
