/*
 * Gives typed access to the title text view of the item_feed_header layout. The inflate overloads
 * create the view tree through ViewDataBinding.inflateInternal with this layout id. The bind
 * overloads wrap a tree that is already inflated. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
 * Data binding base for the item_feed_header layout.
 */
public abstract class ItemFeedHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView feedHeaderTitle;

  /**
   * feedHeaderTitle is the only exposed view; the root container is not a field here.
   */
  protected ItemFeedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feedHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedHeaderTitle = feedHeaderTitle;
  }

  @NonNull
  public static ItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the header is added to root; when false, root only provides layout
    // parameters.
    return ViewDataBinding.<ItemFeedHeaderBinding>inflateInternal(inflater, R.layout.item_feed_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, leaving the header detached for the caller to
    // place.
    return ViewDataBinding.<ItemFeedHeaderBinding>inflateInternal(inflater, R.layout.item_feed_header, null, false, component);
  }

  public static ItemFeedHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_feed_header, since the result is cast to this
    // type.
    return (ItemFeedHeaderBinding)bind(component, view, R.layout.item_feed_header);
  }
}
