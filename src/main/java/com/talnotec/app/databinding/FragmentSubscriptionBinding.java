/*
 * Provides typed references to every view of the subscription screen. These include a background
 * image, a scrolling content column with title and subtitle, two parallel plan blocks for monthly
 * and yearly billing, a payment description, agreement text, an already-subscribed message and a
 * progress bar. Static factories inflate or bind fragment_subscription through ViewDataBinding,
 * which builds the concrete subclass. That subclass pulls the eighteen views from the inflated
 * tree and hands them to the protected constructor, and the fields stay fixed from then on.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

/**
 * Data binding base for the fragment_subscription layout.
 */
public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView alreadySubscribedTextView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * The monthly group (container, prices, selected price, trial text) mirrors the yearly group
   * below field for field, with the same view types in each position.
   */
  @NonNull
  public final TextView monthlyPrices;

  @NonNull
  public final TextView monthlySelectedPrice;

  @NonNull
  public final LinearLayout monthlySubscriptionView;

  @NonNull
  public final TextView monthlyTrialText;

  @NonNull
  public final LinearLayout subscriptionContent;

  @NonNull
  public final TextView subscriptionPaymentDescription;

  @NonNull
  public final LinearLayout subscriptionPaymentDescriptionLayout;

  @NonNull
  public final ProgressBar subscriptionProgressBar;

  @NonNull
  public final ScrollView subscriptionScrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView yearlyPrices;

  @NonNull
  public final TextView yearlySelectedPrice;

  @NonNull
  public final LinearLayout yearlySubscriptionView;

  @NonNull
  public final TextView yearlyTrialText;

  /**
   * Eighteen views arrive in alphabetical field order, from agreementText to yearlyTrialText. The
   * subclass must match this sequence exactly, because several parameters share the type TextView
   * or LinearLayout and a swap would compile but bind the wrong view.
   */
  protected FragmentSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreementText,
      TextView alreadySubscribedTextView,
      ImageView backgroundImage,
      TextView monthlyPrices,
      TextView monthlySelectedPrice,
      LinearLayout monthlySubscriptionView,
      TextView monthlyTrialText,
      LinearLayout subscriptionContent,
      TextView subscriptionPaymentDescription,
      LinearLayout subscriptionPaymentDescriptionLayout,
      ProgressBar subscriptionProgressBar,
      ScrollView subscriptionScrollView,
      TextView subtitleText,
      TextView titleText,
      TextView yearlyPrices,
      TextView yearlySelectedPrice,
      LinearLayout yearlySubscriptionView,
      TextView yearlyTrialText) {
    // super receives the local field count from the subclass. This layout's subclass passes 0, so
    // nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementText = agreementText;
    this.alreadySubscribedTextView = alreadySubscribedTextView;
    this.backgroundImage = backgroundImage;
    this.monthlyPrices = monthlyPrices;
    this.monthlySelectedPrice = monthlySelectedPrice;
    this.monthlySubscriptionView = monthlySubscriptionView;
    this.monthlyTrialText = monthlyTrialText;
    this.subscriptionContent = subscriptionContent;
    this.subscriptionPaymentDescription = subscriptionPaymentDescription;
    this.subscriptionPaymentDescriptionLayout = subscriptionPaymentDescriptionLayout;
    this.subscriptionProgressBar = subscriptionProgressBar;
    this.subscriptionScrollView = subscriptionScrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.yearlyPrices = yearlyPrices;
    this.yearlySelectedPrice = yearlySelectedPrice;
    this.yearlySubscriptionView = yearlySubscriptionView;
    this.yearlyTrialText = yearlyTrialText;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies layout parameters, and with attachToRoot true the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root element's layout parameters are not applied until the
    // view is added somewhere.
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, null, false, component);
  }

  /**
   * Binds an existing view hierarchy; the view should be the root inflated from
   * fragment_subscription for the cast to hold.
   */
  public static FragmentSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
  }
}
