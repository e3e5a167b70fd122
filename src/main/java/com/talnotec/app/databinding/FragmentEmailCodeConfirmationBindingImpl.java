/*
 * Concrete binding for the email-code layout. It maps child views into slots, wraps the included
 * error-message layout as a nested binding, and observes that binding as local field 0.
 * Invalidation, pending checks, the lifecycle owner and rebinds are all forwarded to the nested
 * binding, which keeps the two in step. Two dirty bits exist: 0x1 for a change the nested binding
 * reports, and 0x2 for a full invalidation.
 */
package com.talnotec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talnotec.app.BR;
import com.talnotec.app.R;

public class FragmentEmailCodeConfirmationBindingImpl extends FragmentEmailCodeConfirmationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in all: root 0, code field 1, include 2, confirm button 3 and resend button
        // 4, matching the 5 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Declares that the root in slot 0 includes include_error_message, whose binding goes into
        // slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_error_message"},
            new int[] {2},
            new int[] {R.layout.include_error_message});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_edit_text, 1);
        sViewsWithIds.put(R.id.confirm_code_button, 3);
        sViewsWithIds.put(R.id.resend_code_button, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentEmailCodeConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEmailCodeConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot the nested errorLayout is tracked under.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.talnotec.app.databinding.IncludeErrorMessageBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Attaches the nested binding to this one as its container.
        setContainedBinding(this.errorLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include must be invalidated too, or its views would keep stale bindings after a full
        // refresh.
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include keeps this binding pending even when its own flags are
        // clear.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the include follows the same lifecycle.
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLayout((IncludeErrorMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorLayout(IncludeErrorMessageBinding ErrorLayout, int fieldId) {
        // Only a notification whose fieldId equals BR._all sets bit 0x1 and reports the change as
        // handled; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after the flags here are cleared.
        executeBindingsOn(errorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorLayout
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
