/*
 * Binds the five views of a navigation drawer header holder by looking each one up by id in an
 * inflated header view, then clears them again on unbind. The constructor fills the target's
 * fields right away. unbind releases both the target and its view references, and works only once
 * per binding.
 */
package com.talnotec.app.main.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.app.R;

public class NavigationDrawerAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private NavigationDrawerAdapter.ViewHolderHeader target;

  public NavigationDrawerAdapter$ViewHolderHeader_ViewBinding(NavigationDrawerAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // is used in that failure message.
    target.menuText = Utils.findRequiredViewAsType(source, R.id.menu_text_view, "field 'menuText'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageView.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.buttonWeb3, "field 'menuButton'", AppCompatTextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameWeb3, "field 'frameLayout'", ConstraintLayout.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iconWeb3, "field 'iconView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and the field nulled before the views are cleared, so a second unbind
    // finds null and throws instead of clearing twice.
    NavigationDrawerAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuText = null;
    target.closeButton = null;
    target.menuButton = null;
    target.frameLayout = null;
    target.iconView = null;
  }
}
