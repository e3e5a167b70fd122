/*
 * Declares the data-binding type for the premium_content_overlay layout, exposing its FrameLayout
 * root and the AppCompatButton and AppCompatTextView inside it as final fields. Unlike the plain
 * view bindings in this package it extends ViewDataBinding, so instances come from
 * ViewDataBinding.inflateInternal or bind, which resolve the concrete implementation through the
 * data binding library. The overloads without a component argument fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads that take one.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

public abstract class PremiumContentOverlayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton goPremiumButton;

  @NonNull
  public final AppCompatTextView premiumContentText;

  @NonNull
  public final FrameLayout userGoPremiumLayout;

  /**
   * Protected, so only subclasses construct it. The views arrive already resolved, and the first
   * three arguments go unchanged to ViewDataBinding.
   */
  protected PremiumContentOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatButton goPremiumButton, @NonNull AppCompatTextView premiumContentText,
      @NonNull FrameLayout userGoPremiumLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goPremiumButton = goPremiumButton;
    this.premiumContentText = premiumContentText;
    this.userGoPremiumLayout = userGoPremiumLayout;
  }

  @NonNull
  public static PremiumContentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default DataBindingComponent and forwards to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumContentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view bindings in this package, attachment is handled inside inflateInternal,
    // which receives attachToRoot as given.
    return ViewDataBinding.<PremiumContentOverlayBinding>inflateInternal(inflater, R.layout.premium_content_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumContentOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumContentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated root has no parent, is not attached and gets no
    // parent-derived layout params.
    return ViewDataBinding.<PremiumContentOverlayBinding>inflateInternal(inflater, R.layout.premium_content_overlay, null, false, component);
  }

  public static PremiumContentOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumContentOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's id; the cast relies on that call
    // returning a binding made for premium_content_overlay.
    return (PremiumContentOverlayBinding)bind(component, view, R.layout.premium_content_overlay);
  }
}
