/*
 * Provides typed references to the views of the loader and error layout: a cancel button, a donut
 * progress inside its container, an error image and message, a progress bar and two progress
 * texts. inflate produces the root and passes it to bind. bind resolves all eight views before
 * building the holder, or throws with the resource name of the first one it cannot find.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;
import com.talnotec.app.utility.animations.DonutProgress;

public final class LoaderErrorViewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final AppCompatButton cancelButton;

  public final RelativeLayout donutContainer;

  public final DonutProgress donutProgress;

  public final AppCompatImageView errorImage;

  public final TextView errorMessageText;

  public final ProgressBar progressBar;

  public final TextView progressMessage;

  public final TextView progressText;

  /**
   * Only bind calls this, and only after every lookup returned non-null.
   */
  private LoaderErrorViewBinding(RelativeLayout rootView, AppCompatButton cancelButton,
      RelativeLayout donutContainer, DonutProgress donutProgress, AppCompatImageView errorImage,
      TextView errorMessageText, ProgressBar progressBar, TextView progressMessage,
      TextView progressText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.donutContainer = donutContainer;
    this.donutProgress = donutProgress;
    this.errorImage = errorImage;
    this.errorMessageText = errorMessageText;
    this.progressBar = progressBar;
    this.progressMessage = progressMessage;
    this.progressText = progressText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LoaderErrorViewBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  public static LoaderErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is never attached here; when attachToParent is true, the explicit addView does it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.loader_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoaderErrorViewBinding bind(View rootView) {
    // Tracks the id being searched so the throw below reports the right view.
    int id;
    missingId: {
      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.donut_container;
      RelativeLayout donutContainer = ViewBindings.findChildViewById(rootView, id);
      if (donutContainer == null) {
        break missingId;
      }

      id = R.id.donut_progress;
      // The view found with this id must be a DonutProgress or a subclass, or the assignment
      // throws ClassCastException.
      DonutProgress donutProgress = ViewBindings.findChildViewById(rootView, id);
      if (donutProgress == null) {
        break missingId;
      }

      id = R.id.error_image;
      AppCompatImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_message_text;
      TextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      // This id is spelled progressBar, unlike the snake_case ids around it, and must match the
      // layout exactly.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // All eight views exist at this point; the root is cast to RelativeLayout.
      return new LoaderErrorViewBinding((RelativeLayout) rootView, cancelButton, donutContainer,
          donutProgress, errorImage, errorMessageText, progressBar, progressMessage, progressText);
    }
    // For example, a layout lacking error_image stops the chain at that step, and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
