/*
 * View binding for the splash screen layout, whose only captured view is its RelativeLayout root.
 * Both inflate overloads end in bind, which wraps that root.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talnotec.app.R;

public final class FragmentSplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentSplashScreenBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so parent only supplies layout parameters. Attaching, if
    // requested, happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashScreenBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming rootView. A root that is not a
    // RelativeLayout fails the cast below with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSplashScreenBinding((RelativeLayout) rootView);
  }
}
