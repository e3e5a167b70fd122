/*
 * Holds typed references to a gift entry's views: a constraint-layout root, name and price texts,
 * a Lottie animation, a wallet icon text, and a top-up row with its label. Static factories
 * inflate or bind gift_item and return the concrete subclass built by ViewDataBinding. That
 * subclass fills these final fields once through the protected constructor.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Data binding base for the gift_item layout.
 */
public abstract class GiftItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout giftItemRootLayout;

  @NonNull
  public final AppCompatTextView giftNameTextView;

  @NonNull
  public final AppCompatTextView giftPriceTextView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LinearLayout topUpLayout;

  @NonNull
  public final AppCompatTextView topUpTextView;

  @NonNull
  public final AppCompatTextView walletIconTextView;

  /**
   * Parameter order is alphabetical by field name, and several parameters share AppCompatTextView,
   * so a caller that swaps two of them compiles but wires the wrong text.
   */
  protected GiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout giftItemRootLayout,
      AppCompatTextView giftNameTextView,
      AppCompatTextView giftPriceTextView,
      LottieAnimationView lottieView,
      LinearLayout topUpLayout,
      AppCompatTextView topUpTextView,
      AppCompatTextView walletIconTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftItemRootLayout = giftItemRootLayout;
    this.giftNameTextView = giftNameTextView;
    this.giftPriceTextView = giftPriceTextView;
    this.lottieView = lottieView;
    this.topUpLayout = topUpLayout;
    this.topUpTextView = topUpTextView;
    this.walletIconTextView = walletIconTextView;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call. root supplies layout parameters, and receives
    // the inflated view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component is forwarded to inflateInternal, which inflates gift_item and creates
    // the matching binding.
    return ViewDataBinding.<GiftItemBinding>inflateInternal(inflater, R.layout.gift_item, root, attachToRoot, component);
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters declared on the root element are not applied at
    // inflation time.
    return ViewDataBinding.<GiftItemBinding>inflateInternal(inflater, R.layout.gift_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from gift_item; the cast to GiftItemBinding relies on that.
   */
  public static GiftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GiftItemBinding)bind(component, view, R.layout.gift_item);
  }
}
