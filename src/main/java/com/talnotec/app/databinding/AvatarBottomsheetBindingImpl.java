/*
 * Concrete binding for the avatar bottom sheet layout. The public constructor walks the inflated
 * tree once through mapBindings, which fills an 11-slot array. Slot 0 is the root and slots 1 to
 * 10 hold the views registered in sViewsWithIds. The private constructor then casts each slot into
 * the superclass fields. The layout has no variables or observed fields, so the dirty-flag cycle
 * of invalidateAll, requestRebind and executeBindings only sets and clears a single bit.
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

public class AvatarBottomsheetBindingImpl extends AvatarBottomsheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps each view id to its index in the bindings array.
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts with all bits set; the constructor's invalidateAll call replaces this with 1, and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  static {
    // These indices must match the casts in the private constructor. For example, aboutMeDetails
    // is registered at 10 and read back as bindings[10]; changing one side alone puts the wrong
    // view, or a ClassCastException, into a field.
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

  public AvatarBottomsheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is one slot for the root plus the ten ids registered in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AvatarBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0] is the layout root, and it becomes constraintBottomsheet.
    super(bindingComponent, root, 0, (TextView) bindings[10], (TextView) bindings[8],
        (ShapeableImageView) bindings[6], (ImageView) bindings[5], (ImageButton) bindings[3],
        (RelativeLayout) bindings[0], (TextView) bindings[2], (NestedScrollView) bindings[9],
        (ImageButton) bindings[4], (View) bindings[1], (TextView) bindings[7]);
    // Clears the root's plain tag once mapBindings has used it.
    this.constraintBottomsheet.setTag(null);
    // setRootTag stores this binding on the root view so the binding can be found again from that
    // view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Guarded by the instance lock, so hasPendingBindings and executeBindings never read a
      // half-done update.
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
    // With no observed fields, no change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
