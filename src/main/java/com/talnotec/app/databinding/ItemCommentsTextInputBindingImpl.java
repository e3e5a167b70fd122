/*
 * Concrete binding for item_comments_text_input: it locates the views once at construction and
 * binds no expressions, so its rebind cycle only clears a flag. The public constructor calls
 * mapBindings, which walks root and fills a six-slot array: slot 0 comes from the root's tag, and
 * slots 1 to 5 come from sViewsWithIds. The private constructor casts those slots into the
 * base-class fields. mDirtyFlags is guarded by synchronized(this). It records a pending rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.talnotec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

public class ItemCommentsTextInputBindingImpl extends ItemCommentsTextInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; for example create_comment_button maps
        // to slot 3, so bindings[3] becomes createCommentButton in the constructor below.
        sViewsWithIds.put(R.id.create_comment_edit_Text, 1);
        sViewsWithIds.put(R.id.input_text_chars_left, 2);
        sViewsWithIds.put(R.id.create_comment_button, 3);
        sViewsWithIds.put(R.id.gift_button, 4);
        sViewsWithIds.put(R.id.send_progress, 5);
    }
    // views

    public ItemCommentsTextInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: the root in slot 0 plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCommentsTextInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root CardView; it has no id entry and is found through its tag, so it
        // lands in liveCommentsCardview.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.talnotec.app.utility.customviews.EditTextOutputControllerWidget) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Clears the tag that mapBindings used to find the root; setRootTag then stores this
        // binding on root so it can be retrieved from the view later.
        this.liveCommentsCardview.setTag(null);
        setRootTag(root);
        // Runs in the constructor body after field initialisers, so the all-ones start value of
        // mDirtyFlags is replaced by 0x1 and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means requestRebind has been called and executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // No bound expressions exist, so executing bindings only resets the flags, and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
