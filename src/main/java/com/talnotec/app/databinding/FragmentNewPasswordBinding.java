/*
 * Holds typed references to the five required views of the new-password layout, under a
 * FrameLayout root. The inflate overloads build the view tree and hand it to bind. bind looks up
 * each view by id in a fixed order and fails on the first one that is absent, so an instance
 * exists only when all five were found.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentNewPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText codeConfirmationViewFromNewPassword;

  @NonNull
  public final AppCompatButton confirmationResetPassButton;

  @NonNull
  public final AppCompatEditText newPassEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText repeatPassEditText;

  private FragmentNewPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText codeConfirmationViewFromNewPassword,
      @NonNull AppCompatButton confirmationResetPassButton,
      @NonNull AppCompatEditText newPassEditText, @NonNull ProgressBar progressBar,
      @NonNull AppCompatEditText repeatPassEditText) {
    this.rootView = rootView;
    this.codeConfirmationViewFromNewPassword = codeConfirmationViewFromNewPassword;
    this.confirmationResetPassButton = confirmationResetPassButton;
    this.newPassEditText = newPassEditText;
    this.progressBar = progressBar;
    this.repeatPassEditText = repeatPassEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout's own root. Attaching is done
    // afterwards when asked for, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPasswordBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step stores its id before searching, so after a break the variable names the view that
    // was missing. The first absent view stops the search, and later views are not looked up.
    missingId: {
      id = R.id.code_confirmation_view_from_new_password;
      AppCompatEditText codeConfirmationViewFromNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (codeConfirmationViewFromNewPassword == null) {
        break missingId;
      }

      id = R.id.confirmation_reset_pass_button;
      AppCompatButton confirmationResetPassButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationResetPassButton == null) {
        break missingId;
      }

      id = R.id.new_pass_edit_text;
      AppCompatEditText newPassEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPassEditText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeat_pass_edit_text;
      AppCompatEditText repeatPassEditText = ViewBindings.findChildViewById(rootView, id);
      if (repeatPassEditText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast assumes the layout root is a
      // FrameLayout; any other root type throws ClassCastException here.
      return new FragmentNewPasswordBinding((FrameLayout) rootView,
          codeConfirmationViewFromNewPassword, confirmationResetPassButton, newPassEditText,
          progressBar, repeatPassEditText);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
