/*
 * Connects WarningDialog's two buttons to its fields and click methods, looking them up in the
 * dialog's decor view by default. Each button gets a debouncing click listener that forwards to
 * confirmDeleteAction or cancelDeleteAction. unbind undoes all of this and can run only once.
 */
package com.talnotec.app.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotec.app.R;

public class WarningDialog_ViewBinding implements Unbinder {
  private WarningDialog target;

  private View view7f0a00ea;

  private View view7f0a00e5;

  public WarningDialog_ViewBinding(WarningDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WarningDialog_ViewBinding(final WarningDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.delete_yes, "field 'confirmDelete' and method 'confirmDeleteAction'");
    target.confirmDelete = Utils.castView(view, R.id.delete_yes, "field 'confirmDelete'", Button.class);
    // Kept so unbind can detach this button's listener later.
    view7f0a00ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmDeleteAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_cancel, "field 'cancelDelete' and method 'cancelDeleteAction'");
    target.cancelDelete = Utils.castView(view, R.id.delete_cancel, "field 'cancelDelete'", Button.class);
    view7f0a00e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDeleteAction();
      }
    });
  }

  @Override
  public void unbind() {
    WarningDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmDelete = null;
    target.cancelDelete = null;

    view7f0a00ea.setOnClickListener(null);
    view7f0a00ea = null;
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
  }
}
