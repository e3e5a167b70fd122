/*
 * Exposes the email and password fields, the login and forgot-password buttons and an included
 * error-message binding of fragment_login_with_email. The concrete subclass passes these into the
 * constructor. Every static factory ends in a ViewDataBinding call with the layout id, using the
 * default component unless one is supplied.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

/**
 * Data binding base for the fragment_login_with_email layout.
 */
public abstract class FragmentLoginWithEmailBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailText;

  /**
   * Another binding rather than a view; its own fields reach the error message views.
   */
  @NonNull
  public final IncludeErrorMessageBinding errorLayout;

  @NonNull
  public final AppCompatTextView forgotPasswordButton;

  @NonNull
  public final AppCompatButton logInButton;

  @NonNull
  public final EditText passwordText;

  /**
   * Parameters come in name order (email, errorLayout, forgot-password, login, password), and the
   * subclass must pass them in that same order.
   */
  protected FragmentLoginWithEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailText,
      IncludeErrorMessageBinding errorLayout,
      AppCompatTextView forgotPasswordButton,
      AppCompatButton logInButton,
      EditText passwordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailText = emailText;
    this.errorLayout = errorLayout;
    this.forgotPasswordButton = forgotPasswordButton;
    this.logInButton = logInButton;
    this.passwordText = passwordText;
  }

  @NonNull
  public static FragmentLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root at once; false only takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginWithEmailBinding>inflateInternal(inflater, R.layout.fragment_login_with_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the result is detached, for callers that attach it themselves.
    return ViewDataBinding.<FragmentLoginWithEmailBinding>inflateInternal(inflater, R.layout.fragment_login_with_email, null, false, component);
  }

  public static FragmentLoginWithEmailBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginWithEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_login_with_email.
    return (FragmentLoginWithEmailBinding)bind(component, view, R.layout.fragment_login_with_email);
  }
}
