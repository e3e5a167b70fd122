/*
 * Binds the activity_url layout, a RelativeLayout root holding an included toolbar and a WebView.
 * The toolbar is found as a plain View and passed to UrlActivityToolbarBinding.bind, so its
 * children are reached through the nested urlToolbar binding rather than through fields of this
 * class. Both inflate overloads end in bind, which returns a binding only when every lookup
 * succeeds.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class ActivityUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included toolbar; reach the toolbar's views through this object.
   */
  @NonNull
  public final UrlActivityToolbarBinding urlToolbar;

  @NonNull
  public final WebView webview;

  private ActivityUrlBinding(@NonNull RelativeLayout rootView,
      @NonNull UrlActivityToolbarBinding urlToolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.urlToolbar = urlToolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.url_toolbar;
      // Typed as View because only the include's root is needed here; its children are resolved by
      // the nested bind call below.
      View urlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (urlToolbar == null) {
        break missingId;
      }
      // Runs before the webview lookup, so anything that goes wrong inside the nested bind happens
      // before webview is checked.
      UrlActivityToolbarBinding binding_urlToolbar = UrlActivityToolbarBinding.bind(urlToolbar);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout must keep that root type.
      return new ActivityUrlBinding((RelativeLayout) rootView, binding_urlToolbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
