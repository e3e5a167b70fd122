/*
 * Connects the @BindView fields and the cancel-click handler of ProgressDialogHelper to views
 * found under a source view, and undoes this in unbind. The six display views are looked up as
 * optional, so each may stay null if the layout lacks it. The cancel button is required, and a
 * click on it calls cancelClicked through a debouncing listener.
 */
package com.talnotec.app.utility;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotec.app.R;
import com.talnotec.app.utility.animations.DonutProgress;

public class ProgressDialogHelper_ViewBinding implements Unbinder {
  private ProgressDialogHelper target;
  /**
   * Keeps the cancel button so that unbind can remove its click listener.
   */
  private View view2131361932;

  @UiThread
  public ProgressDialogHelper_ViewBinding(ProgressDialogHelper target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressDialogHelper_ViewBinding(final ProgressDialogHelper target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.donutProgress = Utils.findOptionalViewAsType(source, R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    target.errorImage = Utils.findOptionalViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    target.errorMessage = Utils.findOptionalViewAsType(source, R.id.error_message_text, "field 'errorMessage'", TextView.class);
    target.progressMessage = Utils.findOptionalViewAsType(source, R.id.progress_message, "field 'progressMessage'", TextView.class);
    target.progressText = Utils.findOptionalViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    // A required lookup: a missing cancel button throws here, unlike the optional lookups above.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancelClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    view2131361932 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap leads
    // to one cancelClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressDialogHelper target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.progressBar = null;
    target.donutProgress = null;
    target.errorImage = null;
    target.errorMessage = null;
    target.progressMessage = null;
    target.progressText = null;
    target.cancelButton = null;

    // Removing the listener means the button no longer calls back into the helper.
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
  }
}
