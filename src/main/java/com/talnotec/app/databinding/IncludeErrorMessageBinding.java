/*
 * Gives typed access to the icon view and the text view of the include_error_message layout, so
 * callers can reach them without looking up ids. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a view that has
 * already been inflated from the layout. Overloads that take no component argument fill in
 * DataBindingUtil.getDefaultComponent(). Both fields are final and set once in the constructor, so
 * they keep pointing at the same views for the life of the binding.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

/**
 * Data binding base for the include_error_message layout.
 */
public abstract class IncludeErrorMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView errorIconView;

  @NonNull
  public final TextView errorTextView;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields;
   * the two views are stored exactly as the subclass passes them.
   */
  protected IncludeErrorMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView errorIconView,
      TextView errorTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorIconView = errorIconView;
    this.errorTextView = errorTextView;
  }

  @NonNull
  public static IncludeErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Sends the call to the component overload with the default component, so both routes inflate
    // the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static IncludeErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters, and a null root gives none.
    return ViewDataBinding.<IncludeErrorMessageBinding>inflateInternal(inflater, R.layout.include_error_message, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static IncludeErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and has no layout parameters until a
    // caller adds it to a container.
    return ViewDataBinding.<IncludeErrorMessageBinding>inflateInternal(inflater, R.layout.include_error_message, null, false, component);
  }

  public static IncludeErrorMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeErrorMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup depends on view being the root of an inflated include_error_message, since the
    // cast assumes that layout's binding type.
    return (IncludeErrorMessageBinding)bind(component, view, R.layout.include_error_message);
  }
}
