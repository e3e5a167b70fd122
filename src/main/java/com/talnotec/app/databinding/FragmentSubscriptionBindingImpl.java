/*
 * Binds the subscription screen, which has views but no variables or observed fields. The static
 * tables map eighteen view ids to slots 1 to 18, with slot 0 for the root frame. The constructor
 * casts each slot to the type and position the base constructor expects, then clears the root tag
 * and queues one rebind. Afterwards the dirty-flag word only records whether that rebind is still
 * owed.
 */
package com.talnotec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

public class FragmentSubscriptionBindingImpl extends FragmentSubscriptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Each id's slot must be unique and below the count of 19
        // given to mapBindings, which is one more than the highest slot.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.subscription_scroll_view, 2);
        sViewsWithIds.put(R.id.subscription_content, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.monthly_subscription_view, 6);
        sViewsWithIds.put(R.id.monthly_prices, 7);
        sViewsWithIds.put(R.id.monthly_selected_price, 8);
        sViewsWithIds.put(R.id.monthly_trial_text, 9);
        sViewsWithIds.put(R.id.yearly_subscription_view, 10);
        sViewsWithIds.put(R.id.yearly_prices, 11);
        sViewsWithIds.put(R.id.yearly_selected_price, 12);
        sViewsWithIds.put(R.id.yearly_trial_text, 13);
        sViewsWithIds.put(R.id.subscription_payment_description_layout, 14);
        sViewsWithIds.put(R.id.subscription_payment_description, 15);
        sViewsWithIds.put(R.id.agreement_text, 16);
        sViewsWithIds.put(R.id.already_subscribed_text_view, 17);
        sViewsWithIds.put(R.id.subscription_progress_bar, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters are alphabetical, so slots arrive out of numeric order: agreement_text's
        // slot 16 first, then 17, then background_image's slot 1. A mismatch here binds the wrong
        // view without a compile error when the types agree.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's mapping tag. setRootTag then records this binding on the root, so
        // DataBindingUtil can later look up the binding from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set, not ORed: the constructor's call turns the all-ones start value into 0x1,
                // and requestRebind then schedules the pass that clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields there is never a change to handle, so this always returns false.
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
    //end
}
