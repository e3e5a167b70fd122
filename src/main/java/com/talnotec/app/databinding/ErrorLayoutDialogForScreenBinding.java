/*
 * Binds an error card layout with icon, title, message and OK button under a CardView root.
 * inflate builds the tree detached, optionally attaches it, and calls bind, which casts the root
 * first, then finds the four children by id in a fixed order. The root is exposed both as rootView
 * and errorCardView, which always hold the same object, and any absent child yields a
 * NullPointerException naming its id.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class ErrorLayoutDialogForScreenBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same instance as rootView, so changing its styling changes the whole dialog card.
     */
    @NonNull
    public final CardView errorCardView;

    @NonNull
    public final AppCompatImageView errorIcon;

    @NonNull
    public final AppCompatTextView errorMessage;

    @NonNull
    public final AppCompatButton errorOkButton;

    @NonNull
    public final AppCompatTextView errorTitle;

    private ErrorLayoutDialogForScreenBinding(@NonNull CardView rootView,
            @NonNull CardView errorCardView, @NonNull AppCompatImageView errorIcon,
            @NonNull AppCompatTextView errorMessage, @NonNull AppCompatButton errorOkButton,
            @NonNull AppCompatTextView errorTitle) {
        this.rootView = rootView;
        this.errorCardView = errorCardView;
        this.errorIcon = errorIcon;
        this.errorMessage = errorMessage;
        this.errorOkButton = errorOkButton;
        this.errorTitle = errorTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorLayoutDialogForScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with no parent and no attach; the caller must place the card
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorLayoutDialogForScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, with the optional attach done by addView so the bind path
        // stays the same.
        View root = inflater.inflate(R.layout.error_layout_dialog_for_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorLayoutDialogForScreenBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // Cast happens before any id is set; a root that is not a CardView fails here with
            // ClassCastException, never with the missing-view message.
            CardView errorCardView = (CardView) rootView;

            // From here each id is recorded before its lookup so the failure path can report it.
            id = R.id.error_icon;
            AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
            if (errorIcon == null) {
                break missingId;
            }

            // If both the icon and the message were absent, the error would name the icon, since
            // the first break ends the block.
            id = R.id.error_message;
            AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            // The button must be an AppCompatButton; the lookup result is cast to the variable's
            // type.
            id = R.id.error_ok_button;
            AppCompatButton errorOkButton = ViewBindings.findChildViewById(rootView, id);
            if (errorOkButton == null) {
                break missingId;
            }

            // Last required child; once found, construction cannot fail.
            id = R.id.error_title;
            AppCompatTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            // Root and errorCardView are passed as separate arguments but are the same view.
            return new ErrorLayoutDialogForScreenBinding((CardView) rootView, errorCardView,
                    errorIcon, errorMessage, errorOkButton, errorTitle);
        }
        // Only reachable by a break, so id is always assigned here, keeping the compiler's
        // definite-assignment rule satisfied.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
