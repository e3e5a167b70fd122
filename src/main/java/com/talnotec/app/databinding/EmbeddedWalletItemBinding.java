/*
 * Binds a wallet list item laid out in a ConstraintLayout: two selection indicator views, a coin
 * icon text, name and price texts and a guideline. bind finds each by id in a fixed order and
 * stops at the first absent one, throwing a NullPointerException with that id's name. The root is
 * exposed twice, as the private rootView and as embeddedWalletItemRootLayout, which always refer
 * to the same object.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

/**
 * Every public field is non-null once construction succeeds, because the private constructor is
 * reached only through bind after each lookup passes.
 */
public final class EmbeddedWalletItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomSelectionIndicator;

    @NonNull
    public final AppCompatTextView coinIconTextView;

    /**
     * Same object as the root; it has no child lookup, so it can never be the reported missing
     * view.
     */
    @NonNull
    public final ConstraintLayout embeddedWalletItemRootLayout;

    /**
     * Held as a Guideline so callers can move the guide position at runtime.
     */
    @NonNull
    public final Guideline middleOffsetGuide;

    @NonNull
    public final View topSelectionIndicator;

    @NonNull
    public final AppCompatTextView walletProductName;

    @NonNull
    public final AppCompatTextView walletProductPrice;

    private EmbeddedWalletItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomSelectionIndicator, @NonNull AppCompatTextView coinIconTextView,
            @NonNull ConstraintLayout embeddedWalletItemRootLayout,
            @NonNull Guideline middleOffsetGuide, @NonNull View topSelectionIndicator,
            @NonNull AppCompatTextView walletProductName,
            @NonNull AppCompatTextView walletProductPrice) {
        this.rootView = rootView;
        this.bottomSelectionIndicator = bottomSelectionIndicator;
        this.coinIconTextView = coinIconTextView;
        this.embeddedWalletItemRootLayout = embeddedWalletItemRootLayout;
        this.middleOffsetGuide = middleOffsetGuide;
        this.topSelectionIndicator = topSelectionIndicator;
        this.walletProductName = walletProductName;
        this.walletProductPrice = walletProductPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmbeddedWalletItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the item is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmbeddedWalletItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached; when attachToParent is true the explicit addView attaches it.
        View root = inflater.inflate(R.layout.embedded_wallet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmbeddedWalletItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its id can be reported.
        int id;
        missingId: {
            // Order matters for the error message: if bottomSelectionIndicator and
            // walletProductPrice were both absent, the first one checked is named.
            id = R.id.bottomSelectionIndicator;
            View bottomSelectionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSelectionIndicator == null) {
                break missingId;
            }

            // The lookup result is typed by the target variable, so a view of another class under
            // this id would raise ClassCastException.
            id = R.id.coinIconTextView;
            AppCompatTextView coinIconTextView = ViewBindings.findChildViewById(rootView, id);
            if (coinIconTextView == null) {
                break missingId;
            }

            // The root is cast here instead of looked up, placed in declaration order among the
            // other fields; a non-ConstraintLayout root throws ClassCastException at this point,
            // before the guideline lookup.
            ConstraintLayout embeddedWalletItemRootLayout = (ConstraintLayout) rootView;

            // Guidelines are views in the hierarchy, so they are found the same way as visible
            // children.
            id = R.id.middleOffsetGuide;
            Guideline middleOffsetGuide = ViewBindings.findChildViewById(rootView, id);
            if (middleOffsetGuide == null) {
                break missingId;
            }

            // Kept as a plain View because only its visibility or appearance is presumably needed,
            // not a subtype.
            id = R.id.topSelectionIndicator;
            View topSelectionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (topSelectionIndicator == null) {
                break missingId;
            }

            // Name and price are looked up separately; each absence produces its own named error.
            id = R.id.walletProductName;
            AppCompatTextView walletProductName = ViewBindings.findChildViewById(rootView, id);
            if (walletProductName == null) {
                break missingId;
            }

            id = R.id.walletProductPrice;
            AppCompatTextView walletProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (walletProductPrice == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null, so every argument satisfies the
            // @NonNull contract.
            return new EmbeddedWalletItemBinding((ConstraintLayout) rootView,
                    bottomSelectionIndicator, coinIconTextView, embeddedWalletItemRootLayout,
                    middleOffsetGuide, topSelectionIndicator, walletProductName, walletProductPrice);
        }
        // Turns the id recorded just before the failed lookup into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
