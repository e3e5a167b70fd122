/*
 * Connects GigFilterAlertDialog's three annotated view fields to views found under a root view and
 * routes the apply and close clicks to its handler methods. ButterKnife.bind(this, dialog) reaches
 * the two-argument constructor, with the inner dialog's decor view as the root. unbind clears the
 * fields and listeners and can run only once.
 */
package com.talnotec.app.main.gigs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotec.app.R;

public class GigFilterAlertDialog_ViewBinding implements Unbinder {
  private GigFilterAlertDialog target;

  /**
   * Kept so unbind can detach the apply listener; view2131362192 does the same for the close
   * button.
   */
  private View view2131361890;

  private View view2131362192;

  public GigFilterAlertDialog_ViewBinding(GigFilterAlertDialog target) {
    // This form searches the target's own window, not the inner dialog it shows.
    this(target, target.getWindow().getDecorView());
  }

  public GigFilterAlertDialog_ViewBinding(final GigFilterAlertDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent under source.
    target.countryListView = Utils.findRequiredViewAsType(source, R.id.countries_list_view, "field 'countryListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.apply_button_text_view, "field 'applyButtonImageView' and method 'setApplyButtonTextViewOnClickListener'");
    target.applyButtonImageView = Utils.castView(view, R.id.apply_button_text_view, "field 'applyButtonImageView'", TextView.class);
    view2131361890 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls apply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setApplyButtonTextViewOnClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.gig_filter_close_button, "field 'closeButton' and method 'setCloseButtonOnClickListener'");
    target.closeButton = Utils.castView(view, R.id.gig_filter_close_button, "field 'closeButton'", ImageView.class);
    view2131362192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCloseButtonOnClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    GigFilterAlertDialog target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryListView = null;
    target.applyButtonImageView = null;
    target.closeButton = null;

    view2131361890.setOnClickListener(null);
    view2131361890 = null;
    view2131362192.setOnClickListener(null);
    view2131362192 = null;
  }
}
