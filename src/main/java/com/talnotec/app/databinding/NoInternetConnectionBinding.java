/*
 * Gives typed access to the message text view of the no_internet_connection layout. The inflate
 * overloads create the tree through ViewDataBinding.inflateInternal with this layout id. The bind
 * overloads wrap a tree that is already inflated. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The single field is final and set once in the
 * constructor.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

/**
 * Data binding base for the no_internet_connection layout.
 */
public abstract class NoInternetConnectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView noInternetConnectionText;

  /**
   * Only the message view is exposed; the root container is kept by the subclass, not here.
   */
  protected NoInternetConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noInternetConnectionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noInternetConnectionText = noInternetConnectionText;
  }

  @NonNull
  public static NoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the component overload with the default component, so both inflation routes behave
    // alike.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static NoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the message tree joins root now or only borrows root's layout
    // parameters.
    return ViewDataBinding.<NoInternetConnectionBinding>inflateInternal(inflater, R.layout.no_internet_connection, root, attachToRoot, component);
  }

  @NonNull
  public static NoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static NoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree without parent layout parameters.
    return ViewDataBinding.<NoInternetConnectionBinding>inflateInternal(inflater, R.layout.no_internet_connection, null, false, component);
  }

  public static NoInternetConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoInternetConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated no_internet_connection layout, since the result is cast
    // to this type.
    return (NoInternetConnectionBinding)bind(component, view, R.layout.no_internet_connection);
  }
}
