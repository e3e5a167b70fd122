/*
 * Holds the views of the photo_viewer_item layout: a ConstraintLayout root and a ZoomableImage
 * child from the app's media viewer widgets. Callers get an instance either by inflating the
 * layout or by binding a root they already have. Inflation always ends in bind, so both paths
 * share the same lookup and failure rules.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;
import com.talnotec.app.main.widget.mediaContentViewer.ZoomableImage;

public final class PhotoViewerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomableImage mediaViewerImage;

  private PhotoViewerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomableImage mediaViewerImage) {
    this.rootView = rootView;
    this.mediaViewerImage = mediaViewerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive layout params; the child is attached by the addView call
    // below, not by the inflater.
    View root = inflater.inflate(R.layout.photo_viewer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks the id up under the root and returns the typed view, or null if it
      // is absent; null sends control to the exception below, whose message carries the resource
      // name of media_viewer_image.
      id = R.id.media_viewer_image;
      ZoomableImage mediaViewerImage = ViewBindings.findChildViewById(rootView, R.id.media_viewer_image);
      if (mediaViewerImage == null) {
        break missingId;
      }

      return new PhotoViewerItemBinding((ConstraintLayout) rootView, mediaViewerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
