/*
 * Concrete binding for the sign-up user details layout. It finds every view once through
 * mapBindings, passes them to the abstract parent and drives the nested error-message binding. A
 * long of dirty flags, read and written under synchronized(this), records pending work:
 * invalidateAll and changes reported by errorLayout set bits, and requestRebind schedules
 * executeBindings. executeBindings clears the bits and then rebinds errorLayout. There are no
 * expressions of its own to evaluate, so a rebind only forwards to the included binding.
 */
package com.talnotec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.BR;
import com.talnotec.app.R;

public class FragmentSignUpUserDetailsBindingImpl extends FragmentSignUpUserDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 11 covers slot 0 (the root ScrollView), slot 1 (the LinearLayout holding the
        // include), slot 2 (the included error layout) and slots 3 to 10 (the views with ids).
        // setIncludes records that the include inside slot 1 is bound at slot 2 from
        // include_error_message.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"include_error_message"},
            new int[] {2},
            new int[] {R.layout.include_error_message});
        // Maps each view id to its slot in the bindings array, which the private constructor then
        // reads by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image_place_holder_image_view, 3);
        sViewsWithIds.put(R.id.add_picture_button_image_view, 4);
        sViewsWithIds.put(R.id.confirmation_code_view_from_sign_up, 5);
        sViewsWithIds.put(R.id.first_name_edit_text, 6);
        sViewsWithIds.put(R.id.last_name_edit_text, 7);
        sViewsWithIds.put(R.id.password_edit_text, 8);
        sViewsWithIds.put(R.id.retype_password_edit_text, 9);
        sViewsWithIds.put(R.id.register_btn, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSignUpUserDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree once and fills an 11-slot array using the slot numbers
        // from the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpUserDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, and slot 0 is errorLayout, which onFieldChange handles.
        // Arguments follow the parent constructor's order, not the array order; for example,
        // bindings[4] becomes addPictureButtonImageView and bindings[2] becomes errorLayout.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (com.talnotec.app.databinding.IncludeErrorMessageBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            );
        // Links the included binding to this one, so its pending work runs from executeBindings
        // here.
        setContainedBinding(this.errorLayout);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings relied on to find this view, which has no id; the same
        // is done for slot 1 below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Comes last because it touches errorLayout and schedules the first rebind, both of which
        // need the fields above to be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2). Bit 0, for errorLayout, is set through
                // onChangeErrorLayout, while the included binding is invalidated directly on the
                // next line.
                mDirtyFlags = 0x2L;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding can be pending while this one is clean, for example after only
        // errorLayout.invalidateAll() was called.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same owner so the included layout observes with the same lifecycle as this
        // one.
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only local field, matching the count of 1 passed to the parent
                // constructor; any other slot falls through and returns false.
                return onChangeErrorLayout((com.talnotec.app.databinding.IncludeErrorMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorLayout(com.talnotec.app.databinding.IncludeErrorMessageBinding ErrorLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks errorLayout dirty and returns true; any
            // other field id is ignored and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and reports every variable id as set; the class keeps no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested rebind, so a change that arrives during it sets
            // new bits instead of being wiped out afterwards.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work through this binding.
        executeBindingsOn(errorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
