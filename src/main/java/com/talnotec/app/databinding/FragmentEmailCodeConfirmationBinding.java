/*
 * Gives typed access to the code field, the confirm and resend buttons and an included
 * error-message binding of fragment_email_code_confirmation, plus the factory methods that create
 * or attach the binding. Every factory routes to ViewDataBinding with the layout id. The nested
 * errorLayout is itself a binding, so callers reach its views through it rather than directly.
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
 * Data binding base for the fragment_email_code_confirmation layout.
 */
public abstract class FragmentEmailCodeConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final AppCompatButton confirmCodeButton;

  /**
   * A nested binding, not a view: its own fields reach the error message views, and the subclass
   * invalidates and rebinds it together with this binding.
   */
  @NonNull
  public final IncludeErrorMessageBinding errorLayout;

  @NonNull
  public final AppCompatTextView resendCodeButton;

  /**
   * Stores the four children in the order given; the subclass decides which mapped slot feeds each
   * one.
   */
  protected FragmentEmailCodeConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEditText,
      AppCompatButton confirmCodeButton,
      IncludeErrorMessageBinding errorLayout,
      AppCompatTextView resendCodeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEditText = codeEditText;
    this.confirmCodeButton = confirmCodeButton;
    this.errorLayout = errorLayout;
    this.resendCodeButton = resendCodeButton;
  }

  @NonNull
  public static FragmentEmailCodeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentEmailCodeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailCodeConfirmationBinding>inflateInternal(inflater, R.layout.fragment_email_code_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailCodeConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentEmailCodeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentEmailCodeConfirmationBinding>inflateInternal(inflater, R.layout.fragment_email_code_confirmation, null, false, component);
  }

  public static FragmentEmailCodeConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailCodeConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout; the cast assumes the matching binding type is
    // returned.
    return (FragmentEmailCodeConfirmationBinding)bind(component, view, R.layout.fragment_email_code_confirmation);
  }
}
