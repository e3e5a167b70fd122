/*
 * Binds the activity_view_pager_sign_up layout, a RelativeLayout root holding a DotIndicator and a
 * LockableViewPager, both app-defined view classes. The inflate overloads inflate the layout,
 * attach it by hand if asked, and hand the root to bind. bind looks up the indicator first and the
 * pager second, and returns the binding only if both are found. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;
import com.talnotec.app.authentication.customviews.dotview.DotIndicator;
import com.talnotec.app.authentication.customviews.lockableviewpager.LockableViewPager;

public final class ActivityViewPagerSignUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotIndicator introActivityProgressIndicator;

  /**
   * Field names are the view ids in camel case: sig_up_view_pager becomes sigUpViewPager and
   * intro_activity_progressIndicator becomes introActivityProgressIndicator.
   */
  @NonNull
  public final LockableViewPager sigUpViewPager;

  private ActivityViewPagerSignUpBinding(@NonNull RelativeLayout rootView,
      @NonNull DotIndicator introActivityProgressIndicator,
      @NonNull LockableViewPager sigUpViewPager) {
    this.rootView = rootView;
    this.introActivityProgressIndicator = introActivityProgressIndicator;
    this.sigUpViewPager = sigUpViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPagerSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPagerSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is left to the check below.
    View root = inflater.inflate(R.layout.activity_view_pager_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPagerSignUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The indicator is checked first, so if both views are missing, the message names
    // intro_activity_progressIndicator.
    missingId: {
      id = R.id.intro_activity_progressIndicator;
      DotIndicator introActivityProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (introActivityProgressIndicator == null) {
        break missingId;
      }

      id = R.id.sig_up_view_pager;
      LockableViewPager sigUpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sigUpViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to stay a RelativeLayout.
      return new ActivityViewPagerSignUpBinding((RelativeLayout) rootView,
          introActivityProgressIndicator, sigUpViewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
