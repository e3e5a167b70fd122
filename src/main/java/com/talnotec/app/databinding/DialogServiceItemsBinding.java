/*
 * Binds a dialog layout made of five buttons under a LinearLayout root. inflate creates the tree
 * detached, optionally attaches it to a parent, and hands it to bind. bind looks up each button id
 * among the root's descendants in a fixed order and stops at the first one absent, so callers
 * either get all five buttons as non-null fields or a NullPointerException naming a missing id.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class DialogServiceItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton appleButton;

    @NonNull
    public final AppCompatButton cancelDialogButton;

    @NonNull
    public final AppCompatButton talnotecButton;

    @NonNull
    public final AppCompatButton googleButton;

    @NonNull
    public final AppCompatButton spotifyButton;

    private DialogServiceItemsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton appleButton, @NonNull AppCompatButton cancelDialogButton,
            @NonNull AppCompatButton talnotecButton, @NonNull AppCompatButton googleButton,
            @NonNull AppCompatButton spotifyButton) {
        this.rootView = rootView;
        this.appleButton = appleButton;
        this.cancelDialogButton = cancelDialogButton;
        this.talnotecButton = talnotecButton;
        this.googleButton = googleButton;
        this.spotifyButton = spotifyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogServiceItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with a null parent and no attach, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogServiceItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false; addView below performs the attach so bind sees the
        // same detached-or-added root either way.
        View root = inflater.inflate(R.layout.dialog_service_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogServiceItemsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // Lookups run in declaration order, and id is updated before each one; if both
            // appleButton and spotifyButton were absent, the message would name appleButton
            // because the first break wins.
            id = R.id.appleButton;
            AppCompatButton appleButton = ViewBindings.findChildViewById(rootView, id);
            if (appleButton == null) {
                break missingId;
            }

            // Same pattern: on absence control leaves the block with id still set to this button.
            id = R.id.cancelDialogButton;
            AppCompatButton cancelDialogButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelDialogButton == null) {
                break missingId;
            }

            // A null result here means earlier buttons were found but this one was not, and the
            // thrown message names only this id.
            id = R.id.talnotecButton;
            AppCompatButton talnotecButton = ViewBindings.findChildViewById(rootView, id);
            if (talnotecButton == null) {
                break missingId;
            }

            // The lookup returns the view already typed as AppCompatButton; a view of another type
            // under this id would fail the implicit cast.
            id = R.id.googleButton;
            AppCompatButton googleButton = ViewBindings.findChildViewById(rootView, id);
            if (googleButton == null) {
                break missingId;
            }

            // Last lookup; reaching the return below requires all five to be present.
            id = R.id.spotifyButton;
            AppCompatButton spotifyButton = ViewBindings.findChildViewById(rootView, id);
            if (spotifyButton == null) {
                break missingId;
            }

            // The root cast happens only here, after every lookup, so a wrong root type surfaces
            // as ClassCastException instead of the missing-view message.
            return new DialogServiceItemsBinding((LinearLayout) rootView, appleButton,
                    cancelDialogButton, talnotecButton, googleButton, spotifyButton);
        }
        // Reached only by a break, with id holding the first absent button's id, which is resolved
        // to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
