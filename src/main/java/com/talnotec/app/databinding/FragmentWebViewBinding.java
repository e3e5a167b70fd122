/*
 * View binding for the web view layout: a RelativeLayout root with a ProgressBar and a WebView,
 * looked up by the same ids as the terms and privacy binding. Both inflate overloads inflate
 * fragment_web_view and call bind. bind requires both children and throws with the name of the
 * first missing id.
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

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView termsAndConditionsWebView;

  private FragmentWebViewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull WebView termsAndConditionsWebView) {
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
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters. With attachToParent true the
    // view is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // progressBar is checked first, so if both children are absent the error names
    // R.id.progressBar.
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

      // The root is cast to RelativeLayout; any other root type throws ClassCastException rather
      // than the missing-view error.
      return new FragmentWebViewBinding((RelativeLayout) rootView, progressBar,
          termsAndConditionsWebView);
    }
    // Reached only after a break, so id is always one of the two ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
