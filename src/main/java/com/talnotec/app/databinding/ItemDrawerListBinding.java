/*
 * Wraps one row of the drawer list layout: a ConstraintLayout root and five child views found by
 * id. Both inflate overloads end in bind, which looks the children up in a fixed order and, at the
 * first missing id, throws with that id's resource name; otherwise it returns a binding whose
 * fields all hold non-null views, so callers never null-check them.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class ItemDrawerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView drawerLayoutTextView;

    /**
     * Typed as a plain View, so any widget with the menu_divider id satisfies bind.
     */
    @NonNull
    public final View menuDivider;

    /**
     * Typed as AppCompatTextView, so a menu_icon view of another type fails at its assignment in
     * bind with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView menuIcon;

    @NonNull
    public final RelativeLayout menuTitleLayout;

    @NonNull
    public final TextView navigationDrawerNotificationNumberTextView;

    private ItemDrawerListBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView drawerLayoutTextView, @NonNull View menuDivider,
        @NonNull AppCompatTextView menuIcon, @NonNull RelativeLayout menuTitleLayout,
        @NonNull TextView navigationDrawerNotificationNumberTextView) {
        this.rootView = rootView;
        this.drawerLayoutTextView = drawerLayoutTextView;
        this.menuDivider = menuDivider;
        this.menuIcon = menuIcon;
        this.menuTitleLayout = menuTitleLayout;
        this.navigationDrawerNotificationNumberTextView = navigationDrawerNotificationNumberTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDrawerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDrawerListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the root is added by hand afterwards,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_drawer_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDrawerListBinding bind(@NonNull View rootView) {
        int id;
        // Ids are set before each lookup, so a break leaves id naming the first absent view; for
        // example, a missing menu_icon stops here before menu_title_layout is checked.
        missingId: {
            id = R.id.drawer_layout_text_view;
            TextView drawerLayoutTextView = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayoutTextView == null) {
                break missingId;
            }

            id = R.id.menu_divider;
            View menuDivider = ViewBindings.findChildViewById(rootView, id);
            if (menuDivider == null) {
                break missingId;
            }

            id = R.id.menu_icon;
            AppCompatTextView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.menu_title_layout;
            RelativeLayout menuTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuTitleLayout == null) {
                break missingId;
            }

            id = R.id.navigation_drawer_notification_number_text_view;
            TextView navigationDrawerNotificationNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (navigationDrawerNotificationNumberTextView == null) {
                break missingId;
            }

            // The unchecked cast requires the layout's root to be a ConstraintLayout.
            return new ItemDrawerListBinding((ConstraintLayout) rootView, drawerLayoutTextView,
                menuDivider, menuIcon, menuTitleLayout, navigationDrawerNotificationNumberTextView);
        }
        // Reached only through a break; the message ends with the resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
