/*
 * Wraps an inflated embedded-wallet layout and holds direct references to its twelve child views,
 * so callers skip repeated lookups. Both inflate overloads lead into bind, which looks up each
 * child by id in a fixed order and builds the object only when every one is found. On the first
 * missing child, bind stops and throws a NullPointerException naming that id. The fields are
 * final, so a built instance never changes, and getRoot hands back the outer ConstraintLayout.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentEmbeddedWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ConstraintLayout coinsConstraint;

  @NonNull
  public final AppCompatTextView coinsIconTextView;

  @NonNull
  public final AppCompatTextView coinsTextView;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final LinearLayout topUpLayout;

  @NonNull
  public final AppCompatTextView topUpTextView;

  @NonNull
  public final AppCompatButton walletBuyButton;

  @NonNull
  public final AppCompatButton walletCancelButton;

  @NonNull
  public final AppCompatTextView walletIconTextView;

  @NonNull
  public final ProgressBar walletProgressBar;

  @NonNull
  public final RecyclerView walletRecyclerView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the layout.
   */
  private FragmentEmbeddedWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull ConstraintLayout coinsConstraint,
      @NonNull AppCompatTextView coinsIconTextView, @NonNull AppCompatTextView coinsTextView,
      @NonNull View topSeparator, @NonNull LinearLayout topUpLayout,
      @NonNull AppCompatTextView topUpTextView, @NonNull AppCompatButton walletBuyButton,
      @NonNull AppCompatButton walletCancelButton, @NonNull AppCompatTextView walletIconTextView,
      @NonNull ProgressBar walletProgressBar, @NonNull RecyclerView walletRecyclerView) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.coinsConstraint = coinsConstraint;
    this.coinsIconTextView = coinsIconTextView;
    this.coinsTextView = coinsTextView;
    this.topSeparator = topSeparator;
    this.topUpLayout = topUpLayout;
    this.topUpTextView = topUpTextView;
    this.walletBuyButton = walletBuyButton;
    this.walletCancelButton = walletCancelButton;
    this.walletIconTextView = walletIconTextView;
    this.walletProgressBar = walletProgressBar;
    this.walletRecyclerView = walletRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmbeddedWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmbeddedWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent, if any, only supplies layout
    // params and the attach is done by hand below. With attachToParent true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_embedded_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws when the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEmbeddedWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still holding the
    // failed id. Reaching the return inside means all twelve lookups succeeded.
    missingId: {
      id = R.id.bottomSeparator;
      // findChildViewById searches the root's descendants and not the root itself, so each id must
      // belong to a child view.
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.coinsConstraint;
      ConstraintLayout coinsConstraint = ViewBindings.findChildViewById(rootView, id);
      if (coinsConstraint == null) {
        break missingId;
      }

      id = R.id.coinsIconTextView;
      AppCompatTextView coinsIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinsIconTextView == null) {
        break missingId;
      }

      // This id comes from the com.talnotec.sixtyfirststreet R class, not the app's. If that class
      // gives a different value than the layout uses, the lookup fails and bind throws.
      id = com.talnotec.sixtyfirststreet.R.id.coinsTextView;
      AppCompatTextView coinsTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinsTextView == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = com.talnotec.sixtyfirststreet.R.id.topUpLayout;
      LinearLayout topUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (topUpLayout == null) {
        break missingId;
      }

      id = R.id.topUpTextView;
      AppCompatTextView topUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (topUpTextView == null) {
        break missingId;
      }

      id = com.talnotec.sixtyfirststreet.R.id.walletBuyButton;
      AppCompatButton walletBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (walletBuyButton == null) {
        break missingId;
      }

      id = com.talnotec.sixtyfirststreet.R.id.walletCancelButton;
      AppCompatButton walletCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (walletCancelButton == null) {
        break missingId;
      }

      id = R.id.walletIconTextView;
      AppCompatTextView walletIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletIconTextView == null) {
        break missingId;
      }

      id = com.talnotec.sixtyfirststreet.R.id.walletProgressBar;
      ProgressBar walletProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (walletProgressBar == null) {
        break missingId;
      }

      id = com.talnotec.sixtyfirststreet.R.id.walletRecyclerView;
      RecyclerView walletRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walletRecyclerView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two views of the same
      // type would still compile but bind the wrong widgets.
      return new FragmentEmbeddedWalletBinding((ConstraintLayout) rootView, bottomSeparator,
          coinsConstraint, coinsIconTextView, coinsTextView, topSeparator, topUpLayout, topUpTextView,
          walletBuyButton, walletCancelButton, walletIconTextView, walletProgressBar,
          walletRecyclerView);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, so the
    // name of a missing view such as walletBuyButton appears in the text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
