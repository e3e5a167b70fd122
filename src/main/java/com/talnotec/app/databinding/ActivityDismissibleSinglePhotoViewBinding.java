/*
 * View binding for the activity_dismissible_single_photo_view layout. Its root is a DragLayout,
 * also exposed as dragParent, and it must contain a ZoomableImage with id zoomable_image. inflate
 * creates the tree and passes it to bind, which looks up the child and builds the binding, or
 * throws with the missing id's name.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;
import com.talnotec.app.main.widget.DragLayout;
import com.talnotec.app.main.widget.mediaContentViewer.ZoomableImage;

public final class ActivityDismissibleSinglePhotoViewBinding implements ViewBinding {
  @NonNull
  private final DragLayout rootView;

  @NonNull
  public final DragLayout dragParent;

  @NonNull
  public final ZoomableImage zoomableImage;

  private ActivityDismissibleSinglePhotoViewBinding(@NonNull DragLayout rootView,
      @NonNull DragLayout dragParent, @NonNull ZoomableImage zoomableImage) {
    this.rootView = rootView;
    this.dragParent = dragParent;
    this.zoomableImage = zoomableImage;
  }

  @Override
  @NonNull
  public DragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDismissibleSinglePhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDismissibleSinglePhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dismissible_single_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDismissibleSinglePhotoViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to one shared error path, with id still holding
    // the id that was being searched for.
    missingId: {
      // Fails with ClassCastException if the root is not a DragLayout.
      DragLayout dragParent = (DragLayout) rootView;

      id = R.id.zoomable_image;
      ZoomableImage zoomableImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomableImage == null) {
        break missingId;
      }

      return new ActivityDismissibleSinglePhotoViewBinding((DragLayout) rootView, dragParent,
          zoomableImage);
    }
    // Example: if zoomable_image is absent, the message ends with its full resource name in the
    // package:id/zoomable_image form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
