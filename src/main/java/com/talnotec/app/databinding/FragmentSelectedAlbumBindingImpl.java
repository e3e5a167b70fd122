/*
 * Binds the selected-album screen, which declares no variables. The constructor maps seven slots
 * from the inflated tree, casts them to the base class's view types, and queues one rebind.
 * Because the root is itself the swipe-to-refresh container, no separate root field is kept, and
 * the tag is cleared on swipeRefreshLayout instead.
 */
package com.talnotec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.R;

public class FragmentSelectedAlbumBindingImpl extends FragmentSelectedAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and is found without an id entry. Ids fill slots 1 to 6, giving the
        // count of 7 passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selected_album_image_view, 1);
        sViewsWithIds.put(R.id.selected_album_title, 2);
        sViewsWithIds.put(R.id.selected_album_date, 3);
        sViewsWithIds.put(R.id.music_view, 4);
        sViewsWithIds.put(R.id.tracks_list_view, 5);
        sViewsWithIds.put(R.id.empty_track_list_text, 6);
    }
    // views

    public FragmentSelectedAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSelectedAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root slot is handed over as swipeRefreshLayout. The other slots follow the base
        // constructor's parameter order, so slot 6 (empty_track_list_text) comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.talnotec.app.music.widget.MusicPlaybackView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones start value with the single flag, so
                // hasPendingBindings stays true until executeBindings zeroes it.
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
        // No local fields are observed (the count is 0), so no change is ever acted on.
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
