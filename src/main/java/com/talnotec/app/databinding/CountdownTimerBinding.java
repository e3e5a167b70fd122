/*
 * Gives typed access to the single text view of the countdown_timer layout, plus the factory
 * methods that inflate or bind that layout. Every inflate and bind overload ends in a
 * ViewDataBinding call keyed by the layout id, which builds the concrete binding. The
 * non-deprecated overloads only supply the default binding component before delegating to their
 * deprecated twins.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

/**
 * Data binding base for the countdown_timer layout.
 */
public abstract class CountdownTimerBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view mapped for the layout and never reassigned.
   */
  @NonNull
  public final AppCompatTextView liveStreamWillBeginTextView;

  protected CountdownTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView liveStreamWillBeginTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveStreamWillBeginTextView = liveStreamWillBeginTextView;
  }

  @NonNull
  public static CountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CountdownTimerBinding>inflateInternal(inflater, R.layout.countdown_timer, root, attachToRoot, component);
  }

  @NonNull
  public static CountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, as the two-argument overload below shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CountdownTimerBinding>inflateInternal(inflater, R.layout.countdown_timer, null, false, component);
  }

  public static CountdownTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountdownTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a countdown_timer layout; the cast assumes the returned binding
    // has this type.
    return (CountdownTimerBinding)bind(component, view, R.layout.countdown_timer);
  }
}
