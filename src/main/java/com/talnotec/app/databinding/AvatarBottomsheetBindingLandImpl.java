/*
 * Has the same body as AvatarBottomsheetBindingImpl and fills AvatarBottomsheetBinding's fields
 * the same way. It registers the same ten ids at the same slot indices, maps the root to slot 0,
 * and runs the same dirty-flag cycle of invalidateAll, requestRebind and executeBindings. Which of
 * the two classes gets created is decided outside this class.
 */
package com.talnotec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public class AvatarBottomsheetBindingLandImpl extends AvatarBottomsheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps each view id to its index in the bindings array.
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * All bits set until the constructor's invalidateAll narrows it to 1; executeBindings later
   * clears it to 0.
   */
  private long mDirtyFlags = -1L;

  static {
    // Each index is the slot the private constructor reads back. For example, closeButton goes
    // into slot 3 and is cast from bindings[3], so both sides must change together.
    sViewsWithIds.put(R.id.topimage_line, 1);
    sViewsWithIds.put(R.id.roleIdUserTextView, 2);
    sViewsWithIds.put(R.id.closeButton, 3);
    sViewsWithIds.put(R.id.top_line, 4);
    sViewsWithIds.put(R.id.avatarImageWhiteBackground, 5);
    sViewsWithIds.put(R.id.avatarImage, 6);
    sViewsWithIds.put(R.id.userName, 7);
    sViewsWithIds.put(R.id.aboutMeText, 8);
    sViewsWithIds.put(R.id.scrollViewModal, 9);
    sViewsWithIds.put(R.id.aboutMeDetails, 10);
  }

  public AvatarBottomsheetBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One root slot plus ten registered ids gives the 11-slot array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AvatarBottomsheetBindingLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 holds the layout root, which is stored as constraintBottomsheet.
    super(bindingComponent, root, 0, (TextView) bindings[10], (TextView) bindings[8],
        (ShapeableImageView) bindings[6], (ImageView) bindings[5], (ImageButton) bindings[3],
        (RelativeLayout) bindings[0], (TextView) bindings[2], (NestedScrollView) bindings[9],
        (ImageButton) bindings[4], (View) bindings[1], (TextView) bindings[7]);
    // Drops the plain tag on the root now that mapping has finished.
    this.constraintBottomsheet.setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Held under the instance lock so this write and the clear in executeBindings cannot
      // interleave with hasPendingBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The layout has no observed fields, so this never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
