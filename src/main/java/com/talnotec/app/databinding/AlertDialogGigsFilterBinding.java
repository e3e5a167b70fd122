/*
 * Binds the alert_dialog_gigs_filter layout, a RelativeLayout root with a TextView, a ListView and
 * an ImageView. The filterLayout field is the root itself rather than a looked-up child. The
 * inflate overloads end in bind, which looks up the three children in order and stops at the first
 * one missing. In that case it throws a NullPointerException naming that id instead of returning a
 * binding.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class AlertDialogGigsFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applyButtonTextView;

  @NonNull
  public final ListView countriesListView;

  /**
   * Same object as getRoot, because bind assigns the root to it rather than searching for it.
   */
  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final ImageView gigFilterCloseButton;

  private AlertDialogGigsFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applyButtonTextView, @NonNull ListView countriesListView,
      @NonNull RelativeLayout filterLayout, @NonNull ImageView gigFilterCloseButton) {
    this.rootView = rootView;
    this.applyButtonTextView = applyButtonTextView;
    this.countriesListView = countriesListView;
    this.filterLayout = filterLayout;
    this.gigFilterCloseButton = gigFilterCloseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogGigsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogGigsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_gigs_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogGigsFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first lookup wins on failure: if both apply_button_text_view and countries_list_view
      // are missing, the message names apply_button_text_view.
      id = R.id.apply_button_text_view;
      TextView applyButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (applyButtonTextView == null) {
        break missingId;
      }

      id = R.id.countries_list_view;
      ListView countriesListView = ViewBindings.findChildViewById(rootView, id);
      if (countriesListView == null) {
        break missingId;
      }

      // This step leaves id untouched and cannot break out, so the close button lookup next is the
      // only one after it that can fail.
      RelativeLayout filterLayout = (RelativeLayout) rootView;

      id = R.id.gig_filter_close_button;
      ImageView gigFilterCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (gigFilterCloseButton == null) {
        break missingId;
      }

      // The root is passed twice, as the binding root and as filterLayout, and must be a
      // RelativeLayout or the casts throw.
      return new AlertDialogGigsFilterBinding((RelativeLayout) rootView, applyButtonTextView,
          countriesListView, filterLayout, gigFilterCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
