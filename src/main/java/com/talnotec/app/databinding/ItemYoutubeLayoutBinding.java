/*
 * Declares the data-binding base type for item_youtube_layout, exposing the drawee view and the
 * RelativeLayout as final fields that a subclass constructor fills. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's ID, and both bind overloads end in
 * ViewDataBinding.bind. Overloads without a component argument supply DataBindingUtil's default
 * component.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;

public abstract class ItemYoutubeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView youtubeDraweeView;

  @NonNull
  public final RelativeLayout youtubeVideoPlayerLayout;

  protected ItemYoutubeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView youtubeDraweeView, RelativeLayout youtubeVideoPlayerLayout) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.youtubeDraweeView = youtubeDraweeView;
    this.youtubeVideoPlayerLayout = youtubeVideoPlayerLayout;
  }

  @NonNull
  public static ItemYoutubeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYoutubeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged; with a non-null root and true, the inflated view is
    // added to root.
    return ViewDataBinding.<ItemYoutubeLayoutBinding>inflateInternal(inflater, R.layout.item_youtube_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemYoutubeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYoutubeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the result is detached.
    return ViewDataBinding.<ItemYoutubeLayoutBinding>inflateInternal(inflater, R.layout.item_youtube_layout, null, false, component);
  }

  public static ItemYoutubeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYoutubeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind takes the layout ID so the runtime can build the matching binding for the
    // view; the result is cast to this type.
    return (ItemYoutubeLayoutBinding)bind(component, view, R.layout.item_youtube_layout);
  }
}
