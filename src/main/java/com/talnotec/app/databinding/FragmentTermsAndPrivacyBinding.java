/*
 * View binding for the terms and privacy layout: it holds the RelativeLayout root, a ProgressBar
 * and a WebView. The inflate overloads inflate fragment_terms_and_privacy and pass the new root to
 * bind. bind looks up each child by id and, if one is absent, throws right away with the resource
 * name of the first missing one.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentTermsAndPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView termsAndConditionsWebView;

  private FragmentTermsAndPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView termsAndConditionsWebView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.termsAndConditionsWebView = termsAndConditionsWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters and is attached explicitly below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_terms_and_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsAndPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup. For example, if the progress bar is found but the WebView
    // is not, id is left at R.id.terms_and_conditions_web_view when the block exits.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_web_view;
      WebView termsAndConditionsWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsWebView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new FragmentTermsAndPrivacyBinding((RelativeLayout) rootView, progressBar,
          termsAndConditionsWebView);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
