/*
 * Binds the gifts layout for data binding, with no variables and no observed fields. The static
 * table maps thirteen view ids to slots 1 to 13, and mapBindings fills a 14-slot array whose slot
 * 0 holds the root. The private constructor hands those slots to the superclass. The single dirty
 * flag is set by invalidateAll and cleared by executeBindings, which has nothing to write to the
 * views.
 */
package com.talnotec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.app.R;

public class FragmentGiftsBindingImpl extends FragmentGiftsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot index that mapBindings fills for the view with that id. Slot 0 is
        // kept for the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userCommentLayout, 1);
        sViewsWithIds.put(R.id.quoteStart, 2);
        sViewsWithIds.put(R.id.userCommentTextView, 3);
        sViewsWithIds.put(R.id.quoteEnd, 4);
        sViewsWithIds.put(R.id.giftsRecyclerView, 5);
        sViewsWithIds.put(R.id.giftsProgressBarContainer, 6);
        sViewsWithIds.put(R.id.giftsProgressBar, 7);
        sViewsWithIds.put(R.id.giftsWalletLayout, 8);
        // This id comes from the com.talnotec.sixtyfirststreet R class, unlike the others. It must
        // match the id used in the layout, or slot 9 stays null.
        sViewsWithIds.put(com.talnotec.sixtyfirststreet.R.id.coinsTextView, 9);
        sViewsWithIds.put(R.id.coinsIconTextView, 10);
        sViewsWithIds.put(R.id.separatorView, 11);
        sViewsWithIds.put(R.id.walletIconTextView, 12);
        sViewsWithIds.put(R.id.topUpTextView, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentGiftsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, the root plus the thirteen mapped ids, so a new id added to the
        // table also means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentGiftsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass constructor's order, which sorts the views by id
        // name rather than by slot number: coinsIconTextView in slot 10 comes first and
        // walletIconTextView in slot 12 comes last. The 0 means no observable local fields are
        // tracked.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[9]
            , (ProgressBar) bindings[7]
            , (FrameLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (ConstraintLayout) bindings[8]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[11]
            , (AppCompatTextView) bindings[13]
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[12]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag drops the layout tag used while mapping, and setRootTag then
        // links the root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so a full invalidation is just 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a flag set
            // on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and the result is true for any variableId.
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
            // Clearing the flags marks the rebind as done. With no variables there are no view
            // updates to make.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
