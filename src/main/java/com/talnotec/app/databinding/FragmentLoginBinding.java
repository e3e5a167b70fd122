/*
 * Builds a view binding for the login layout: a LinearLayout root with login and sign-up buttons
 * and a FrameLayout progress container. inflate inflates the layout without attaching, adds it to
 * parent on request, and calls bind. bind resolves the three children in order inside a labeled
 * block. The first missing one leaves id naming it, and the method throws NullPointerException
 * with that resource name.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final AppCompatButton signUpButton;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton loginButton, @NonNull FrameLayout progressView,
      @NonNull AppCompatButton signUpButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.progressView = progressView;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means a true attachToParent with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order login, progress, sign-up, so when several views are missing the
      // error names the first of them.
      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.progress_view;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      AppCompatButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout.
      return new FragmentLoginBinding((LinearLayout) rootView, loginButton, progressView,
          signUpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
