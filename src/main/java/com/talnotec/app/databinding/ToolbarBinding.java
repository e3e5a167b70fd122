/*
 * Gives typed access to five toolbar views: a home symbol, a title, a menu image button, a fan
 * post text button, and a notification count text. The inflate overloads create the tree through
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a tree that is
 * already inflated. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). All fields are final and set once in the constructor, so
 * they always refer to the views the subclass passed in.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

/**
 * Data binding base for the toolbar layout.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView fanPostButton;

  @NonNull
  public final AppCompatImageView menuButton;

  /**
   * A plain TextView; whatever count it shows is set by code outside this binding.
   */
  @NonNull
  public final TextView notificationNumberTextView;

  @NonNull
  public final AppCompatTextView toolbarHomeSymbol;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameters of the same type are easy to swap without a compile error: fanPostButton and
   * toolbarHomeSymbol are both AppCompatTextView, and notificationNumberTextView and toolbarTitle
   * are both TextView.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView fanPostButton,
      AppCompatImageView menuButton,
      TextView notificationNumberTextView,
      AppCompatTextView toolbarHomeSymbol,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fanPostButton = fanPostButton;
    this.menuButton = menuButton;
    this.notificationNumberTextView = notificationNumberTextView;
    this.toolbarHomeSymbol = toolbarHomeSymbol;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the toolbar is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the toolbar has no layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, null, false, component);
  }

  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated toolbar layout for the cast to this type to hold.
    return (ToolbarBinding)bind(component, view, R.layout.toolbar);
  }
}
