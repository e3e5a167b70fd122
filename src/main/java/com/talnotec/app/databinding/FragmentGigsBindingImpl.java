/*
 * Binds the gigs fragment layout to typed view fields. A static table maps twelve view ids to
 * slots 1 to 12 of the array that mapBindings fills from the inflated tree, with slot 0 being the
 * root. The private constructor casts each slot and passes it to the superclass. The layout
 * declares no variables and watches no fields, so one dirty bit only records whether a rebind is
 * pending: invalidateAll sets it and schedules a pass, executeBindings clears it without touching
 * any view, and hasPendingBindings reports it.
 */
package com.talnotec.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

public class FragmentGigsBindingImpl extends FragmentGigsBinding  {

    /**
     * No included layouts, so mapBindings receives null and creates no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its index in the bindings array, and the size 13 passed below must stay
        // larger than the highest index, 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tickets_header_layout, 1);
        sViewsWithIds.put(R.id.tickets_filter_layout, 2);
        sViewsWithIds.put(R.id.tickets_filter_text_view, 3);
        sViewsWithIds.put(R.id.tickets_show_all_layout, 4);
        sViewsWithIds.put(R.id.tickets_show_all_text_view, 5);
        sViewsWithIds.put(R.id.tickets_recycler_view, 6);
        sViewsWithIds.put(R.id.gigs_progress, 7);
        sViewsWithIds.put(R.id.no_gigs_message, 8);
        sViewsWithIds.put(R.id.filter_layout, 9);
        sViewsWithIds.put(R.id.gig_filter_close_button, 10);
        sViewsWithIds.put(R.id.countries_list_view, 11);
        sViewsWithIds.put(R.id.apply_button_text_view, 12);
    }

    public FragmentGigsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the root at index 0 plus the twelve ids from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentGigsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched; bindings[0] is the root,
        // so the layout root must be a SwipeRefreshLayout or this cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ListView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that mapping used to find the root, so the view no longer carries the
        // binding marker.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set so the first scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for "everything"; it replaces the all-ones
                // start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports success for any id, since the layout has no variables
        // to store.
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
            // Nothing is applied to views; clearing the flag is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
