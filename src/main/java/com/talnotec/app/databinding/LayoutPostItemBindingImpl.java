/*
 * Binds the post item layout to a fixed set of view references and tracks no data variables. The
 * static block numbers each view that has an id, mapBindings walks the inflated tree once into a
 * 24-slot array, and the private constructor hands those slots, cast to their view types, to the
 * base class. A single dirty-flag long records whether a rebind is pending: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.talnotec.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnotec.app.R;

public class LayoutPostItemBindingImpl extends LayoutPostItemBinding {

    /**
     * Null because this layout pulls in no included layouts, so mapBindings has no child bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is kept for the root, which is
        // why the numbers start at 1 and the array size below is 24.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fan_details, 1);
        sViewsWithIds.put(R.id.avatar_view, 2);
        sViewsWithIds.put(R.id.username, 3);
        sViewsWithIds.put(R.id.pinnedIcon, 4);
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.time_text, 6);
        sViewsWithIds.put(R.id.overflow_button, 7);
        sViewsWithIds.put(R.id.blocked_content_text_view, 8);
        sViewsWithIds.put(R.id.post_item_container, 9);
        sViewsWithIds.put(R.id.description_text, 10);
        sViewsWithIds.put(R.id.image_container, 11);
        sViewsWithIds.put(R.id.blur_image, 12);
        sViewsWithIds.put(R.id.content_image, 13);
        sViewsWithIds.put(R.id.play_button, 14);
        sViewsWithIds.put(R.id.user_go_premium_layout, 15);
        sViewsWithIds.put(R.id.premium_content_text, 16);
        sViewsWithIds.put(R.id.go_premium_button, 17);
        sViewsWithIds.put(R.id.cell_item_footer, 18);
        sViewsWithIds.put(R.id.like_text, 19);
        sViewsWithIds.put(R.id.premium_item_icon_view, 20);
        sViewsWithIds.put(R.id.premium_item_text_view, 21);
        sViewsWithIds.put(R.id.comments_text, 22);
        sViewsWithIds.put(R.id.viewsLastCommentTextView, 23);
    }

    public LayoutPostItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 24 slots, the root plus the 23 numbered views; a smaller count would leave the
        // higher indices out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LayoutPostItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed local fields. Arguments follow the
        // order of the base constructor, so each index must match its id's number in the static
        // block; for example, pinnedIcon is 4 in both. A view whose type differs from its cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.talnotec.app.main.widget.AvatarView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (com.talnotec.app.main.widget.EllipsisTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            );
        // Clears the root's tag, then setRootTag ties the root to this binding, and invalidateAll
        // queues the first pass.
        this.itemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so setting it alone marks everything for rebinding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
