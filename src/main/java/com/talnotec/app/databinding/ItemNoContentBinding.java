/*
 * Gives typed access to the single FrameLayout of the item_no_content layout, which is also its
 * root. The inflate overloads build the tree through ViewDataBinding.inflateInternal with this
 * layout id. The bind overloads wrap a tree that is already inflated. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

/**
 * Data binding base for the item_no_content layout.
 */
public abstract class ItemNoContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout noContentContainer;

  /**
   * noContentContainer is the root view itself, so this binding and the layout share one view.
   */
  protected ItemNoContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout noContentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noContentContainer = noContentContainer;
  }

  @NonNull
  public static ItemNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the container joins root immediately or only borrows root's
    // layout parameters.
    return ViewDataBinding.<ItemNoContentBinding>inflateInternal(inflater, R.layout.item_no_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the container is returned detached.
    return ViewDataBinding.<ItemNoContentBinding>inflateInternal(inflater, R.layout.item_no_content, null, false, component);
  }

  public static ItemNoContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoContentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_no_content for the cast to this type to hold.
    return (ItemNoContentBinding)bind(component, view, R.layout.item_no_content);
  }
}
