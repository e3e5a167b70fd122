/*
 * Binds the wallet_item layout to a holder with its ConstraintLayout root and four views: a coin
 * icon text, a placeholder view, a product name and a product price. inflate(inflater) builds the
 * item detached from any parent. The three-argument inflate creates params suited to a parent and
 * can attach the item to it. bind checks the four ids in order and throws, naming the first one
 * missing.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class WalletItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView walletCoinIconTextView;

  @NonNull
  public final View walletDummyView;

  /**
   * Held as a plain TextView while the price is an AppCompatTextView, so the name's view only
   * needs to be some TextView subclass.
   */
  @NonNull
  public final TextView walletProductName;

  @NonNull
  public final AppCompatTextView walletProductPrice;

  private WalletItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView walletCoinIconTextView, @NonNull View walletDummyView,
      @NonNull TextView walletProductName, @NonNull AppCompatTextView walletProductPrice) {
    this.rootView = rootView;
    this.walletCoinIconTextView = walletCoinIconTextView;
    this.walletDummyView = walletDummyView;
    this.walletProductName = walletProductName;
    this.walletProductPrice = walletProductPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; a true attachToParent adds the item
    // through addView below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // wallet_fragment also looks up this same id, but each search runs only among the views
      // under the rootView passed in, so a fragment and its items do not pick up each other's
      // views.
      id = R.id.walletCoinIconTextView;
      AppCompatTextView walletCoinIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletCoinIconTextView == null) {
        break missingId;
      }

      id = R.id.walletDummyView;
      // Found as a plain View, so any view class with this id satisfies the lookup.
      View walletDummyView = ViewBindings.findChildViewById(rootView, id);
      if (walletDummyView == null) {
        break missingId;
      }

      // Product name and price ids come from com.talnotec.sixtyfirststreet.R, the icon and
      // placeholder view ids from com.talnotec.app.R.
      id = com.talnotec.sixtyfirststreet.R.id.walletProductName;
      TextView walletProductName = ViewBindings.findChildViewById(rootView, id);
      if (walletProductName == null) {
        break missingId;
      }

      id = com.talnotec.sixtyfirststreet.R.id.walletProductPrice;
      // The generic lookup casts on assignment, so a price view that is not an AppCompatTextView
      // throws ClassCastException instead of reaching the missing-view message.
      AppCompatTextView walletProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (walletProductPrice == null) {
        break missingId;
      }

      // The root is cast directly; an item layout whose root is not a ConstraintLayout throws
      // ClassCastException here even after all four children were found.
      return new WalletItemBinding((ConstraintLayout) rootView, walletCoinIconTextView,
          walletDummyView, walletProductName, walletProductPrice);
    }
    // Reached only by a break, so id names the first of the four lookups that returned null; for
    // example, when the placeholder exists but the product name does not, the message names
    // walletProductName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
