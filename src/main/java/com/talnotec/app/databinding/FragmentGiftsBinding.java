/*
 * Exposes the views of the fragment_gifts layout as typed fields: a recycler list with a progress
 * bar and its container, a wallet area with coin and top-up text, comment and quote text views,
 * and a separator. The constructor stores each view the concrete subclass passes in. The static
 * inflate and bind overloads all resolve to ViewDataBinding calls keyed by the layout id, and they
 * use the default component unless one is given.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.app.R;

/**
 * Data binding base for the fragment_gifts layout.
 */
public abstract class FragmentGiftsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView coinsIconTextView;

  @NonNull
  public final AppCompatTextView coinsTextView;

  @NonNull
  public final ProgressBar giftsProgressBar;

  @NonNull
  public final FrameLayout giftsProgressBarContainer;

  @NonNull
  public final RecyclerView giftsRecyclerView;

  @NonNull
  public final ConstraintLayout giftsWalletLayout;

  @NonNull
  public final AppCompatTextView quoteEnd;

  @NonNull
  public final AppCompatTextView quoteStart;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatTextView topUpTextView;

  @NonNull
  public final ConstraintLayout userCommentLayout;

  @NonNull
  public final AppCompatTextView userCommentTextView;

  @NonNull
  public final AppCompatTextView walletIconTextView;

  /**
   * Thirteen views arrive in name order and are stored unchanged; every field is final, so a
   * binding never swaps its views.
   */
  protected FragmentGiftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView coinsIconTextView,
      AppCompatTextView coinsTextView,
      ProgressBar giftsProgressBar,
      FrameLayout giftsProgressBarContainer,
      RecyclerView giftsRecyclerView,
      ConstraintLayout giftsWalletLayout,
      AppCompatTextView quoteEnd,
      AppCompatTextView quoteStart,
      View separatorView,
      AppCompatTextView topUpTextView,
      ConstraintLayout userCommentLayout,
      AppCompatTextView userCommentTextView,
      AppCompatTextView walletIconTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinsIconTextView = coinsIconTextView;
    this.coinsTextView = coinsTextView;
    this.giftsProgressBar = giftsProgressBar;
    this.giftsProgressBarContainer = giftsProgressBarContainer;
    this.giftsRecyclerView = giftsRecyclerView;
    this.giftsWalletLayout = giftsWalletLayout;
    this.quoteEnd = quoteEnd;
    this.quoteStart = quoteStart;
    this.separatorView = separatorView;
    this.topUpTextView = topUpTextView;
    this.userCommentLayout = userCommentLayout;
    this.userCommentTextView = userCommentTextView;
    this.walletIconTextView = walletIconTextView;
  }

  @NonNull
  public static FragmentGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the result is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_gifts by id and returns the typed binding; root may be null when
    // attachToRoot is false.
    return ViewDataBinding.<FragmentGiftsBinding>inflateInternal(inflater, R.layout.fragment_gifts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<FragmentGiftsBinding>inflateInternal(inflater, R.layout.fragment_gifts, null, false, component);
  }

  public static FragmentGiftsBinding bind(@NonNull View view) {
    // Binds an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiftsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a fragment_gifts layout; the cast assumes the returned binding has
    // this type.
    return (FragmentGiftsBinding)bind(component, view, R.layout.fragment_gifts);
  }
}
