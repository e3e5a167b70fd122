/*
 * Sets the drawer's ListView field from the inflated layout and clears it in unbind, which may run
 * only once.
 */
package com.talnotec.app.main.navigation;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.app.R;

/**
 * Binds the drawer's list view; the fragment's lateinit field is public in bytecode, so it is set
 * directly.
 */
public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second call is caught.
   */
  private NavigationDrawerFragment target;

  public NavigationDrawerFragment_ViewBinding(NavigationDrawerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type.
    target.navigationDrawerList = Utils.findRequiredViewAsType(source, R.id.right_drawer_list_home_feed, "field 'navigationDrawerList'", ListView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards, Kotlin reads of the lateinit field throw until the view is bound again.
    target.navigationDrawerList = null;
  }
}
