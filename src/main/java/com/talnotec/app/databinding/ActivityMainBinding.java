/*
 * Abstract data-binding view of the activity_main layout. Eight final fields hold the drawer,
 * toolbar, fragment container, music card and its image, plus three nested bindings for the
 * included no-internet, account-deletion and countdown layouts. All inflate overloads reach
 * inflateInternal with R.layout.activity_main, and both bind overloads reach ViewDataBinding.bind.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;
import com.talnotec.app.main.navigation.ToolbarView;
import com.talnotec.app.main.widget.DrawerLayoutWithSwipeControl;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AccountDeletionBannerBinding accountDeletionWarning;

  @NonNull
  public final CountdownTimerBinding countDownTimer;

  @NonNull
  public final FrameLayout fragmentContainer2;

  @NonNull
  public final DrawerLayoutWithSwipeControl homeFeedDrawerLayout;

  @NonNull
  public final CardView musicPlayingContainer;

  @NonNull
  public final ImageView musicPlayingImageViewActivity;

  @NonNull
  public final NoInternetConnectionBinding noInternetConnection;

  @NonNull
  public final ToolbarView toolbarLayout;

  /**
   * _localFieldCount tells the runtime how many observable slots the subclass uses.
   * ActivityMainBindingImpl passes 3, one per nested binding.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccountDeletionBannerBinding accountDeletionWarning, CountdownTimerBinding countDownTimer,
      FrameLayout fragmentContainer2, DrawerLayoutWithSwipeControl homeFeedDrawerLayout,
      CardView musicPlayingContainer, ImageView musicPlayingImageViewActivity,
      NoInternetConnectionBinding noInternetConnection, ToolbarView toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDeletionWarning = accountDeletionWarning;
    this.countDownTimer = countDownTimer;
    this.fragmentContainer2 = fragmentContainer2;
    this.homeFeedDrawerLayout = homeFeedDrawerLayout;
    this.musicPlayingContainer = musicPlayingContainer;
    this.musicPlayingImageViewActivity = musicPlayingImageViewActivity;
    this.noInternetConnection = noInternetConnection;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated tree to root. With false, root is only used
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree, so the caller must add getRoot() to a window or parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_main layout for this cast to hold.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
