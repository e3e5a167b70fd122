/*
 * Exposes the email-validation sign-up screen's views: the email field, the send button and the
 * nested binding of the included error-message layout. Factories inflate or bind
 * fragment_sign_up_email_validation. The concrete subclass receives the views, stores them through
 * this constructor and keeps the nested binding in step with its own.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

/**
 * Data binding base for the fragment_sign_up_email_validation layout.
 */
public abstract class FragmentSignUpEmailValidationBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEditText;

  /**
   * This is a child binding rather than a view: its own views are reached through it, and its root
   * sits inside this layout.
   */
  @NonNull
  public final IncludeErrorMessageBinding errorLayout;

  @NonNull
  public final AppCompatButton sendEmailButton;

  /**
   * The order is emailEditText, errorLayout, sendEmailButton; the subclass passes slots 1, 2 and 3
   * in that sequence.
   */
  protected FragmentSignUpEmailValidationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailEditText,
      IncludeErrorMessageBinding errorLayout,
      AppCompatButton sendEmailButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEditText;
    this.errorLayout = errorLayout;
    this.sendEmailButton = sendEmailButton;
  }

  @NonNull
  public static FragmentSignUpEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both non-deprecated factories supply DataBindingUtil's default component and defer to the
    // deprecated overloads that do the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSignUpEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpEmailValidationBinding>inflateInternal(inflater, R.layout.fragment_sign_up_email_validation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpEmailValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSignUpEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpEmailValidationBinding>inflateInternal(inflater, R.layout.fragment_sign_up_email_validation, null, false, component);
  }

  /**
   * Attaches a binding to an already inflated view. The view should come from
   * fragment_sign_up_email_validation for the cast to hold.
   */
  public static FragmentSignUpEmailValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpEmailValidationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSignUpEmailValidationBinding)bind(component, view, R.layout.fragment_sign_up_email_validation);
  }
}
