/*
 * Binds WebViewActivity's annotated fields with ButterKnife. It looks up the web view, close
 * button and toolbar title in a root view, assigns them to the activity, and wires the close
 * button to close(). unbind clears those fields and the listener, and it can succeed only once.
 */
package com.talnotec.app.main.homefeed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotec.app.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View view7f0a00a5;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; each
    // findRequired lookup throws if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "field 'mCloseButton' and method 'close'");
    target.mCloseButton = Utils.castView(view, R.id.close_button, "field 'mCloseButton'", ImageView.class);
    // Kept so unbind can detach the click listener from the same view later.
    view7f0a00a5 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so close is not called
    // again for a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // target is set to null the first time, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mCloseButton = null;
    target.titleView = null;

    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
  }
}
