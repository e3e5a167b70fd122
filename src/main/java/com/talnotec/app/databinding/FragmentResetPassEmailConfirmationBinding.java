/*
 * Binds the reset-password email layout: a FrameLayout root holding the emailText
 * AppCompatEditText and the resetMyPassword AppCompatButton. bind finds both by id and throws,
 * naming the first one missing. inflate creates the view tree and delegates to bind.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentResetPassEmailConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText emailText;

  @NonNull
  public final AppCompatButton resetMyPassword;

  private FragmentResetPassEmailConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText emailText, @NonNull AppCompatButton resetMyPassword) {
    this.rootView = rootView;
    this.emailText = emailText;
    this.resetMyPassword = resetMyPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPassEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPassEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to the parent only when asked. A null parent with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.fragment_reset_pass_email_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPassEmailConfirmationBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // There are two lookups in order; if emailText is missing, resetMyPassword is never searched
    // for.
    missingId: {
      id = R.id.email_text;
      AppCompatEditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.reset_my_password;
      AppCompatButton resetMyPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetMyPassword == null) {
        break missingId;
      }

      // Reached only with both views present; the root must be a FrameLayout.
      return new FragmentResetPassEmailConfirmationBinding((FrameLayout) rootView, emailText,
          resetMyPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the resource name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
