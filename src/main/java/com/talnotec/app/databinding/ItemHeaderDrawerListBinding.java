/*
 * Wraps the drawer list header layout, a LinearLayout root with five child views found by id. Both
 * inflate overloads end in bind, which checks the children in a fixed order and throws with the
 * resource name of the first one missing, so a returned binding holds only non-null views.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class ItemHeaderDrawerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView buttonWeb3;

    @NonNull
    public final AppCompatImageView closeButton;

    /**
     * Typed as ConstraintLayout; a view with the frameWeb3 id of another type makes bind throw
     * ClassCastException at its assignment.
     */
    @NonNull
    public final ConstraintLayout frameWeb3;

    @NonNull
    public final AppCompatTextView iconWeb3;

    @NonNull
    public final TextView menuTextView;

    private ItemHeaderDrawerListBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatTextView buttonWeb3, @NonNull AppCompatImageView closeButton,
        @NonNull ConstraintLayout frameWeb3, @NonNull AppCompatTextView iconWeb3,
        @NonNull TextView menuTextView) {
        this.rootView = rootView;
        this.buttonWeb3 = buttonWeb3;
        this.closeButton = closeButton;
        this.frameWeb3 = frameWeb3;
        this.iconWeb3 = iconWeb3;
        this.menuTextView = menuTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderDrawerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderDrawerListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the root is added by hand afterwards, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_header_drawer_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderDrawerListBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the first absent view;
        // for example, with close_button absent the break comes right after buttonWeb3 passes, and
        // frameWeb3, iconWeb3 and menu_text_view are never looked up.
        missingId: {
            id = R.id.buttonWeb3;
            // findChildViewById returns null when no descendant of the root has this id.
            AppCompatTextView buttonWeb3 = ViewBindings.findChildViewById(rootView, id);
            if (buttonWeb3 == null) {
                break missingId;
            }

            id = R.id.close_button;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.frameWeb3;
            ConstraintLayout frameWeb3 = ViewBindings.findChildViewById(rootView, id);
            if (frameWeb3 == null) {
                break missingId;
            }

            id = R.id.iconWeb3;
            AppCompatTextView iconWeb3 = ViewBindings.findChildViewById(rootView, id);
            if (iconWeb3 == null) {
                break missingId;
            }

            id = R.id.menu_text_view;
            TextView menuTextView = ViewBindings.findChildViewById(rootView, id);
            if (menuTextView == null) {
                break missingId;
            }

            // The root cast is unchecked; a root that is not a LinearLayout throws
            // ClassCastException, but only after all five lookups succeed.
            return new ItemHeaderDrawerListBinding((LinearLayout) rootView, buttonWeb3, closeButton,
                frameWeb3, iconWeb3, menuTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException; the message ends with the missing id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
