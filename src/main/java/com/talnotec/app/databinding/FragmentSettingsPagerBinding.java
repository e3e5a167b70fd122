/*
 * Binds the settings pager layout: a FrameLayout root holding a debug TextView, a TabLayout and a
 * ViewPager2. bind resolves the three views by id and throws on the first one absent. inflate
 * builds the tree from the layout resource and passes it to bind.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talnotec.app.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSettingsPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView settingsDebugTextView;

  @NonNull
  public final TabLayout settingsTabLayout;

  @NonNull
  public final ViewPager2 settingsViewPager;

  private FragmentSettingsPagerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView settingsDebugTextView, @NonNull TabLayout settingsTabLayout,
      @NonNull ViewPager2 settingsViewPager) {
    this.rootView = rootView;
    this.settingsDebugTextView = settingsDebugTextView;
    this.settingsTabLayout = settingsTabLayout;
    this.settingsViewPager = settingsViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource id comes from the imported com.talnotec.app.R class.
    View root = inflater.inflate(R.layout.fragment_settings_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPagerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // The view ids here come from the R class of com.talnotec.sixtyfirststreet, not the imported
      // com.talnotec.app.R that names the layout. They must match the ids the inflated layout
      // carries for the lookups to succeed.
      id = com.talnotec.sixtyfirststreet.R.id.settingsDebugTextView;
      TextView settingsDebugTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugTextView == null) {
        break missingId;
      }

      id = com.talnotec.sixtyfirststreet.R.id.settingsTabLayout;
      // TabLayout is from the Material components library. The view at this id must be of that
      // type, or the assignment throws ClassCastException.
      TabLayout settingsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTabLayout == null) {
        break missingId;
      }

      id = com.talnotec.sixtyfirststreet.R.id.settingsViewPager;
      ViewPager2 settingsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (settingsViewPager == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a FrameLayout.
      return new FragmentSettingsPagerBinding((FrameLayout) rootView, settingsDebugTextView,
          settingsTabLayout, settingsViewPager);
    }
    // getResourceName resolves the id through the root's resources, and itself throws
    // Resources.NotFoundException if the id is unknown there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
