/*
 * The constructor fills five ViewHolder fields from one inflated drawer row, and unbind nulls them
 * again; divider and itemNameLayout are taken as plain Views. unbind may be called only once,
 * since the first call clears the stored target.
 */
package com.talnotec.app.main.navigation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.app.R;

/**
 * Binds the ViewHolder fields to views inside one drawer item row. Each lookup fails when the id
 * is absent or has a different view type.
 */
public class NavigationDrawerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private NavigationDrawerAdapter.ViewHolder target;

  public NavigationDrawerAdapter$ViewHolder_ViewBinding(NavigationDrawerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.drawer_layout_text_view, "field 'itemName'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.menu_divider, "field 'divider'");
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'itemIcon'", TextView.class);
    target.itemNameLayout = Utils.findRequiredView(source, R.id.menu_title_layout, "field 'itemNameLayout'");
    target.notificationNumberTextView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_notification_number_text_view, "field 'notificationNumberTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the references lets the row's views be collected once the holder is dropped.
    target.itemName = null;
    target.divider = null;
    target.itemIcon = null;
    target.itemNameLayout = null;
    target.notificationNumberTextView = null;
  }
}
