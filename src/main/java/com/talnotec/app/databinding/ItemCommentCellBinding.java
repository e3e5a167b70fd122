/*
 * Wraps the comment cell layout for view binding: inflate builds the view tree, and bind looks up
 * fourteen child views by id, failing fast if any is absent, then stores them in final fields next
 * to the root. Every path goes through bind, so both inflate overloads and callers holding an
 * already inflated view end up with the same checked set of references. Ids come from two R
 * classes: the gift name, gift price and lottieView ids use the sixtyfirststreet one.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talnotec.app.R;
import com.talnotec.app.main.widget.AvatarView;

public final class ItemCommentCellBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView blockedContentTextView;

    /**
     * The same object as rootView, because bind casts the root itself rather than looking it up.
     */
    @NonNull
    public final FrameLayout commentCellContainerLayout;

    @NonNull
    public final TextView commentCellMessage;

    /**
     * Found by id inside the root, so it is distinct from commentCellContainerLayout, which is the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout commentCellRootLayout;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView dotsMenuButton;

    @NonNull
    public final FrameLayout giftBackgroundView;

    @NonNull
    public final ConstraintLayout giftContainerView;

    @NonNull
    public final AppCompatTextView giftNameTextView;

    @NonNull
    public final AppCompatTextView giftPriceTextView;

    @NonNull
    public final AppCompatTextView likesNumberTextView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final AppCompatTextView username;

    /**
     * Typed as a plain View, so a view of any type with the id view satisfies bind.
     */
    @NonNull
    public final View view;

    /**
     * Private: instances come only from bind, which passes references it has already null-checked.
     */
    private ItemCommentCellBinding(@NonNull FrameLayout rootView, @NonNull AvatarView avatarView,
        @NonNull TextView blockedContentTextView,
        @NonNull FrameLayout commentCellContainerLayout, @NonNull TextView commentCellMessage,
        @NonNull ConstraintLayout commentCellRootLayout, @NonNull TextView date,
        @NonNull ImageView dotsMenuButton, @NonNull FrameLayout giftBackgroundView,
        @NonNull ConstraintLayout giftContainerView, @NonNull AppCompatTextView giftNameTextView,
        @NonNull AppCompatTextView giftPriceTextView,
        @NonNull AppCompatTextView likesNumberTextView, @NonNull LottieAnimationView lottieView,
        @NonNull AppCompatTextView username, @NonNull View view) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.blockedContentTextView = blockedContentTextView;
        this.commentCellContainerLayout = commentCellContainerLayout;
        this.commentCellMessage = commentCellMessage;
        this.commentCellRootLayout = commentCellRootLayout;
        this.date = date;
        this.dotsMenuButton = dotsMenuButton;
        this.giftBackgroundView = giftBackgroundView;
        this.giftContainerView = giftContainerView;
        this.giftNameTextView = giftNameTextView;
        this.giftPriceTextView = giftPriceTextView;
        this.likesNumberTextView = likesNumberTextView;
        this.lottieView = lottieView;
        this.username = username;
        this.view = view;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout type rather than View, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static ItemCommentCellBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout parameters from, so the root's
        // XML layout attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentCellBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so the parent can still supply layout parameters, then adds the
        // root by hand; parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_comment_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentCellBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each lookup stores its id first, so a break leaves id naming the first
        // view found missing, in the order listed; reaching the return means all fourteen lookups
        // succeeded.
        missingId: {
            id = R.id.avatar_view;
            // findChildViewById returns null when no descendant carries the id, and that null is
            // what routes to the error path.
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.blocked_content_text_view;
            TextView blockedContentTextView = ViewBindings.findChildViewById(rootView, id);
            if (blockedContentTextView == null) {
                break missingId;
            }

            // No lookup here; the cast throws ClassCastException at once if the root is not a
            // FrameLayout, before any later id is checked.
            FrameLayout commentCellContainerLayout = (FrameLayout) rootView;

            id = R.id.comment_cell_message;
            TextView commentCellMessage = ViewBindings.findChildViewById(rootView, id);
            if (commentCellMessage == null) {
                break missingId;
            }

            id = R.id.commentCellRootLayout;
            ConstraintLayout commentCellRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentCellRootLayout == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.dots_menu_button;
            ImageView dotsMenuButton = ViewBindings.findChildViewById(rootView, id);
            if (dotsMenuButton == null) {
                break missingId;
            }

            id = R.id.giftBackgroundView;
            FrameLayout giftBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (giftBackgroundView == null) {
                break missingId;
            }

            id = R.id.giftContainerView;
            ConstraintLayout giftContainerView = ViewBindings.findChildViewById(rootView, id);
            if (giftContainerView == null) {
                break missingId;
            }

            // The gift name, gift price and lottieView ids come from the sixtyfirststreet R class,
            // unlike the rest.
            id = com.talnotec.sixtyfirststreet.R.id.giftNameTextView;
            AppCompatTextView giftNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (giftNameTextView == null) {
                break missingId;
            }

            id = com.talnotec.sixtyfirststreet.R.id.giftPriceTextView;
            AppCompatTextView giftPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (giftPriceTextView == null) {
                break missingId;
            }

            id = R.id.likes_number_text_view;
            AppCompatTextView likesNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (likesNumberTextView == null) {
                break missingId;
            }

            id = com.talnotec.sixtyfirststreet.R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.username;
            AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // rootView is cast again here; the argument order must match the private constructor's
            // parameter order exactly.
            return new ItemCommentCellBinding((FrameLayout) rootView, avatarView, blockedContentTextView,
                commentCellContainerLayout, commentCellMessage, commentCellRootLayout, date,
                dotsMenuButton, giftBackgroundView, giftContainerView, giftNameTextView,
                giftPriceTextView, likesNumberTextView, lottieView, username, view);
        }
        // For example, if date is absent, the break leaves id equal to R.id.date, and
        // getResourceName turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
