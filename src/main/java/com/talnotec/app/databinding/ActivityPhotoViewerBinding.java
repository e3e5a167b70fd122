/*
 * View binding for activity_photo_viewer: the DragLayout root, repeated as dragParent, a
 * DismissibleViewPager and a close-button image. inflate builds the tree and passes it to bind.
 * bind finds the two children by id in a fixed order and returns a binding holding all of them, or
 * throws NullPointerException naming the first id it could not find.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;
import com.talnotec.app.main.widget.DragLayout;
import com.talnotec.app.main.widget.mediaContentViewer.DismissibleViewPager;

public final class ActivityPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final DragLayout rootView;

  @NonNull
  public final DragLayout dragParent;

  @NonNull
  public final DismissibleViewPager mediaViewerPager;

  @NonNull
  public final AppCompatImageView viewPagerCloseButton;

  private ActivityPhotoViewerBinding(@NonNull DragLayout rootView, @NonNull DragLayout dragParent,
      @NonNull DismissibleViewPager mediaViewerPager,
      @NonNull AppCompatImageView viewPagerCloseButton) {
    this.rootView = rootView;
    this.dragParent = dragParent;
    this.mediaViewerPager = mediaViewerPager;
    this.viewPagerCloseButton = viewPagerCloseButton;
  }

  @Override
  @NonNull
  public DragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand. If attachToParent is true and parent is
    // null, addView throws.
    View root = inflater.inflate(R.layout.activity_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so the shared error path below names the view that was
    // missing.
    missingId: {
      DragLayout dragParent = (DragLayout) rootView;

      id = R.id.media_viewer_pager;
      // Searched among the root's descendants. The lookup returns null instead of throwing when
      // the view is absent.
      DismissibleViewPager mediaViewerPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewerPager == null) {
        break missingId;
      }

      // Reached only when the pager exists. If both views are missing, only the pager's id appears
      // in the message.
      id = R.id.view_pager_close_button;
      AppCompatImageView viewPagerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCloseButton == null) {
        break missingId;
      }

      return new ActivityPhotoViewerBinding((DragLayout) rootView, dragParent, mediaViewerPager,
          viewPagerCloseButton);
    }
    // Example: without the close button, the message ends with the resource name for
    // view_pager_close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
