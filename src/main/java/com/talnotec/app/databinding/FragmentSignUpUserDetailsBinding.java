/*
 * Declares the abstract data-binding type for the sign-up user details layout. It holds that
 * layout's views, including a nested error-message binding, as public final fields, and offers
 * static factories to create it. The inflate overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with fragment_sign_up_user_details. The bind overloads take the
 * same route for a view that is already inflated. A concrete subclass finds the views in the
 * inflated tree and hands them to the protected constructor.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The fields are set once at construction and never reassigned, so callers read views straight
 * from them with no further lookups.
 */
public abstract class FragmentSignUpUserDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addPictureButtonImageView;

  @NonNull
  public final AppCompatEditText confirmationCodeViewFromSignUp;

  @NonNull
  public final IncludeErrorMessageBinding errorLayout;

  @NonNull
  public final AppCompatEditText firstNameEditText;

  @NonNull
  public final AppCompatEditText lastNameEditText;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final ShapeableImageView profileImagePlaceHolderImageView;

  @NonNull
  public final AppCompatButton registerBtn;

  @NonNull
  public final AppCompatEditText retypePasswordEditText;

  /**
   * Only subclasses call this. Each view argument is stored as given, so the caller must pass the
   * views that belong to this layout in this order. _localFieldCount tells the base class how many
   * observed fields it keeps a slot for.
   */
  protected FragmentSignUpUserDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView addPictureButtonImageView,
      AppCompatEditText confirmationCodeViewFromSignUp, IncludeErrorMessageBinding errorLayout,
      AppCompatEditText firstNameEditText, AppCompatEditText lastNameEditText,
      AppCompatEditText passwordEditText, ShapeableImageView profileImagePlaceHolderImageView,
      AppCompatButton registerBtn, AppCompatEditText retypePasswordEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPictureButtonImageView = addPictureButtonImageView;
    this.confirmationCodeViewFromSignUp = confirmationCodeViewFromSignUp;
    this.errorLayout = errorLayout;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.passwordEditText = passwordEditText;
    this.profileImagePlaceHolderImageView = profileImagePlaceHolderImageView;
    this.registerBtn = registerBtn;
    this.retypePasswordEditText = retypePasswordEditText;
  }

  @NonNull
  public static FragmentSignUpUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When it is not null, it supplies layout parameters and, with attachToRoot
    // true, becomes the parent of the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpUserDetailsBinding>inflateInternal(inflater, R.layout.fragment_sign_up_user_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated tree is unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpUserDetailsBinding>inflateInternal(inflater, R.layout.fragment_sign_up_user_details, null, false, component);
  }

  /**
   * For a view inflated elsewhere; it should be the root of a fragment_sign_up_user_details tree,
   * since that layout id is passed along with it.
   */
  public static FragmentSignUpUserDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpUserDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, hence the cast to this type.
    return (FragmentSignUpUserDetailsBinding)bind(component, view, R.layout.fragment_sign_up_user_details);
  }
}
