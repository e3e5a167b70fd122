/*
 * Binds the wallet_fragment layout to one holder of public fields. The layout is a
 * ConstraintLayout root holding balance and coin texts, a progress bar, a RecyclerView, a
 * separator view and three further text views. inflate creates the tree and forwards the root to
 * bind, which looks the eight views up one by one and stops at the first that is absent. A binding
 * object exists only when all eight were found, so every field is non-null once construction
 * succeeds.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class WalletFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, unlike the child view fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView walletBalanceTextView;

  @NonNull
  public final AppCompatTextView walletCoinIconTextView;

  @NonNull
  public final ProgressBar walletProgressBar;

  @NonNull
  public final RecyclerView walletRecyclerView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View walletSeparatorView;

  @NonNull
  public final AppCompatTextView walletTextView1;

  @NonNull
  public final AppCompatTextView walletTextView3;

  @NonNull
  public final AppCompatTextView walletTextView4;

  private WalletFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView walletBalanceTextView,
      @NonNull AppCompatTextView walletCoinIconTextView, @NonNull ProgressBar walletProgressBar,
      @NonNull RecyclerView walletRecyclerView, @NonNull View walletSeparatorView,
      @NonNull AppCompatTextView walletTextView1, @NonNull AppCompatTextView walletTextView3,
      @NonNull AppCompatTextView walletTextView4) {
    this.rootView = rootView;
    this.walletBalanceTextView = walletBalanceTextView;
    this.walletCoinIconTextView = walletCoinIconTextView;
    this.walletProgressBar = walletProgressBar;
    this.walletRecyclerView = walletRecyclerView;
    this.walletSeparatorView = walletSeparatorView;
    this.walletTextView1 = walletTextView1;
    this.walletTextView3 = walletTextView3;
    this.walletTextView4 = walletTextView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by the addView call below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.wallet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id comes from com.talnotec.sixtyfirststreet.R while others come from com.talnotec.app.R;
      // both must resolve to ids present in this layout.
      id = com.talnotec.sixtyfirststreet.R.id.walletBalanceTextView;
      // If the balance view is found but the coin icon is not, id has already been set to
      // walletCoinIconTextView when the break jumps out, so the exception names that view and no
      // later lookup runs.
      AppCompatTextView walletBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceTextView == null) {
        break missingId;
      }

      // From com.talnotec.app.R, unlike the balance, progress bar and list ids around it.
      id = R.id.walletCoinIconTextView;
      AppCompatTextView walletCoinIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletCoinIconTextView == null) {
        break missingId;
      }

      id = com.talnotec.sixtyfirststreet.R.id.walletProgressBar;
      ProgressBar walletProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (walletProgressBar == null) {
        break missingId;
      }

      id = com.talnotec.sixtyfirststreet.R.id.walletRecyclerView;
      // The generic lookup's result is cast on assignment, so a view with this id that is not a
      // RecyclerView throws ClassCastException rather than taking the missing-view path.
      RecyclerView walletRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (walletRecyclerView == null) {
        break missingId;
      }

      id = R.id.walletSeparatorView;
      View walletSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (walletSeparatorView == null) {
        break missingId;
      }

      id = R.id.walletTextView1;
      AppCompatTextView walletTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (walletTextView1 == null) {
        break missingId;
      }

      id = R.id.walletTextView3;
      AppCompatTextView walletTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (walletTextView3 == null) {
        break missingId;
      }

      id = R.id.walletTextView4;
      AppCompatTextView walletTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (walletTextView4 == null) {
        break missingId;
      }

      // The views are passed in constructor parameter order; five share the AppCompatTextView
      // type, so swapping two of them would still compile but fill the wrong fields.
      return new WalletFragmentBinding((ConstraintLayout) rootView, walletBalanceTextView,
          walletCoinIconTextView, walletProgressBar, walletRecyclerView, walletSeparatorView,
          walletTextView1, walletTextView3, walletTextView4);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message, and
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
