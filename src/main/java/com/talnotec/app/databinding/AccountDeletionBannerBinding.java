/*
 * Data-binding entry point for the account_deletion_banner layout, exposing its text view and its
 * ConstraintLayout root as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and both bind overloads end in
 * ViewDataBinding.bind. The concrete object therefore comes from the data binding runtime, not
 * from this abstract class. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

public abstract class AccountDeletionBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView accountDeletionText;

  @NonNull
  public final ConstraintLayout constraintWarningDeletion;

  /**
   * Subclasses pass the views found in the inflated tree. _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  protected AccountDeletionBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView accountDeletionText, ConstraintLayout constraintWarningDeletion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDeletionText = accountDeletionText;
    this.constraintWarningDeletion = constraintWarningDeletion;
  }

  @NonNull
  public static AccountDeletionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountDeletionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is handed on unchanged to the runtime, which creates the binding with
    // it.
    return ViewDataBinding.<AccountDeletionBannerBinding>inflateInternal(inflater, R.layout.account_deletion_banner, root, attachToRoot, component);
  }

  @NonNull
  public static AccountDeletionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountDeletionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<AccountDeletionBannerBinding>inflateInternal(inflater, R.layout.account_deletion_banner, null, false, component);
  }

  public static AccountDeletionBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountDeletionBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated account_deletion_banner layout for this
    // cast to hold.
    return (AccountDeletionBannerBinding)bind(component, view, R.layout.account_deletion_banner);
  }
}
