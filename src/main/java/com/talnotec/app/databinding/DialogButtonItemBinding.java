/*
 * Wraps a layout whose root is itself a single button, so the root and dialogButton fields always
 * hold the same view. Either inflate overload builds the view detached, optionally adds it to the
 * given parent, and passes it to bind, which only checks for null and casts.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.talnotec.app.R;

public final class DialogButtonItemBinding implements ViewBinding {
    @NonNull
    private final AppCompatButton rootView;

    @NonNull
    public final AppCompatButton dialogButton;

    private DialogButtonItemBinding(@NonNull AppCompatButton rootView,
            @NonNull AppCompatButton dialogButton) {
        this.rootView = rootView;
        this.dialogButton = dialogButton;
    }

    @Override
    @NonNull
    public AppCompatButton getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach means the button gets no layout parameters from a container
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterward sends both the attached and detached cases
        // through the same bind call.
        View root = inflater.inflate(R.layout.dialog_button_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogButtonItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the button is the root; a root of another type fails
        // here with ClassCastException.
        AppCompatButton dialogButton = (AppCompatButton) rootView;

        return new DialogButtonItemBinding((AppCompatButton) rootView, dialogButton);
    }
}
