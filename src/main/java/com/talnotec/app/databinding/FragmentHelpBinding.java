/*
 * Exposes the version text and five buttons of the fragment_help layout as typed fields, plus the
 * factories that inflate or bind it. The non-deprecated factories add the default component and
 * delegate to their deprecated twins, which call ViewDataBinding with the layout id. The subclass
 * supplies the views to the constructor.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

/**
 * Data binding base for the fragment_help layout.
 */
public abstract class FragmentHelpBinding extends ViewDataBinding {
  /**
   * A plain TextView, not an AppCompat widget like the buttons.
   */
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final AppCompatButton helpAboutButton;

  @NonNull
  public final AppCompatButton helpContactUsButton;

  @NonNull
  public final AppCompatButton helpFaqButton;

  @NonNull
  public final AppCompatButton helpPrivacyPolicyButton;

  @NonNull
  public final AppCompatButton helpTermsAndConditionsButton;

  /**
   * Views arrive in name order and are assigned once; the fields are final.
   */
  protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersion,
      AppCompatButton helpAboutButton,
      AppCompatButton helpContactUsButton,
      AppCompatButton helpFaqButton,
      AppCompatButton helpPrivacyPolicyButton,
      AppCompatButton helpTermsAndConditionsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.helpAboutButton = helpAboutButton;
    this.helpContactUsButton = helpContactUsButton;
    this.helpFaqButton = helpFaqButton;
    this.helpPrivacyPolicyButton = helpPrivacyPolicyButton;
    this.helpTermsAndConditionsButton = helpTermsAndConditionsButton;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view joins root; false only borrows layout parameters
    // from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, null, false, component);
  }

  public static FragmentHelpBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_help; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (FragmentHelpBinding)bind(component, view, R.layout.fragment_help);
  }
}
