/*
 * Holds a direct reference to the progress bar inside the live footer item layout, found once at
 * bind time.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class LiveFooterItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar;

  private LiveFooterItemBinding(LinearLayout rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LiveFooterItemBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  public static LiveFooterItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached so the params come from parent, then added by hand; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiveFooterItemBinding bind(View rootView) {
    int id;
    // Breaking out of this block with id set to the failed lookup jumps to the error below;
    // reaching the return means the view was found.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new LiveFooterItemBinding((LinearLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails fast with its resource name, for example
    // "com.talnotec.app:id/progress_bar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
