/*
 * Exposes the one ShapeableImageView of the avatar_view layout as profilePicture. It offers
 * inflate and bind entry points, each of which passes through the data binding library, and the
 * library creates the concrete subclass. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(); the deprecated ones carry the layout id.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarViewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView profilePicture;

  /**
   * _localFieldCount is the number of observed fields tracked by the concrete subclass;
   * profilePicture is stored unchanged.
   */
  protected AvatarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView profilePicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profilePicture = profilePicture;
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates avatar_view and attaches it only when attachToParent is true.
    return ViewDataBinding.<AvatarViewBinding>inflateInternal(inflater, R.layout.avatar_view, parent, attachToParent, component);
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is neither attached nor given a parent's layout params.
    return ViewDataBinding.<AvatarViewBinding>inflateInternal(inflater, R.layout.avatar_view, null, false, component);
  }

  public static AvatarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under avatar_view and narrows the result to this
    // type.
    return (AvatarViewBinding)bind(component, view, R.layout.avatar_view);
  }
}
