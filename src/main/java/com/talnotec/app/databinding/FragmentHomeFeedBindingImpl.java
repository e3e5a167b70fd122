/*
 * Concrete binding for the home feed layout, which includes item_no_content twice. The static
 * tables tell mapBindings which of the 15 array slots hold id-tagged views and which hold child
 * bindings. The constructor casts the slots, registers both includes as contained bindings, and
 * marks everything dirty. Invalidation, pending checks, the lifecycle owner and execution are each
 * forwarded to both children. A change reported by a child sets that child's own dirty bit. The
 * layout has no variables, so executeBindings only clears flags and runs the children.
 */
package com.talnotec.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.BR;
import com.talnotec.app.R;

public class FragmentHomeFeedBindingImpl extends FragmentHomeFeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 15 matches the bindings array; setIncludes(1, ...) means the view in slot 1
        // contains an item_no_content include whose binding is stored in slot 4, and slot 2
        // likewise feeds slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"item_no_content"},
            new int[] {4},
            new int[] {R.layout.item_no_content});
        sIncludes.setIncludes(2, 
            new String[] {"item_no_content"},
            new int[] {3},
            new int[] {R.layout.item_no_content});
        // Ids fill slots 5 to 14, after the root (0), the two include hosts (1, 2) and the two
        // child bindings (3, 4).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.collapsingToolbar, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.band_home_feed_image_view, 8);
        sViewsWithIds.put(R.id.make_a_post_button, 9);
        sViewsWithIds.put(R.id.share_the_app_artist_button, 10);
        sViewsWithIds.put(R.id.band_profile_picture_layout, 11);
        sViewsWithIds.put(R.id.comments_recycler_view, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
        sViewsWithIds.put(R.id.debugView, 14);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;

    public FragmentHomeFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHomeFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 is noContent (slot 4) and id 1 is noContentHeader (slot 3),
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.talnotec.app.main.homefeed.TalnoTecIcon) bindings[11]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.talnotec.app.databinding.ItemNoContentBinding) bindings[4]
            , (com.talnotec.app.databinding.ItemNoContentBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.headerNoContent.setTag(null);
        this.homeFeedSwipeToRefresh.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each child to this binding, so a rebind a child requests is routed through this
        // parent.
        setContainedBinding(this.noContent);
        setContainedBinding(this.noContentHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is the "everything" flag, while bits 0 and 1 belong to the two
                // children.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so the next executeBindings re-runs their bindings as
        // well.
        noContentHeader.invalidateAll();
        noContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending for the parent even when the parent's own flags are
        // clear.
        if (noContentHeader.hasPendingBindings()) {
            return true;
        }
        if (noContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; any id is accepted and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child needs the owner too, or observers registered inside the included layouts
        // would have none.
        super.setLifecycleOwner(lifecycleOwner);
        noContentHeader.setLifecycleOwner(lifecycleOwner);
        noContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 and 1 return false, meaning no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeNoContent((com.talnotec.app.databinding.ItemNoContentBinding) object, fieldId);
            case 1 :
                return onChangeNoContentHeader((com.talnotec.app.databinding.ItemNoContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoContent(com.talnotec.app.databinding.ItemNoContentBinding NoContent, int fieldId) {
        // Only a whole-binding change (BR._all) marks the child dirty; any other field id returns
        // false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoContentHeader(com.talnotec.app.databinding.ItemNoContentBinding NoContentHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised while they execute
            // marks this binding dirty again.
            mDirtyFlags = 0;
        }
        // Without these calls, children invalidated by invalidateAll would never apply their
        // bindings.
        executeBindingsOn(noContentHeader);
        executeBindingsOn(noContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noContent
        flag 1 (0x2L): noContentHeader
        flag 2 (0x4L): null
    flag mapping end*/
}
