/*
 * Binds the live feed broadcast screen, whose layout contains an included comment input bar with
 * its own binding. The static block declares that include and numbers the other views, mapBindings
 * fills a 12-slot array, and the constructor registers the input bar as a contained binding.
 * Rebinding is coordinated with that child: invalidation, pending checks, the lifecycle owner and
 * execution are all forwarded to it, and a whole-binding change reported by the child sets this
 * binding's own dirty bit.
 */
package com.talnotec.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnotec.app.BR;
import com.talnotec.app.R;

public class LiveFeedBroadcastActivityBindingImpl extends LiveFeedBroadcastActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for all 12 slots; entry 0 says the root holds one include, the
        // item_comments_text_input layout, whose binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"item_comments_text_input"},
            new int[] {1},
            new int[] {R.layout.item_comments_text_input});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 11 are plain views; slot 0 is the root and slot 1 the include.
        sViewsWithIds.put(com.talnotec.sixtyfirststreet.R.id.liveFeedStreamBackground, 2);
        sViewsWithIds.put(R.id.liveFeedStreamContainer, 3);
        sViewsWithIds.put(R.id.liveFeedPlayer, 4);
        sViewsWithIds.put(R.id.liveFeedDragView, 5);
        sViewsWithIds.put(R.id.liveFeedRecyclerView, 6);
        sViewsWithIds.put(R.id.liveFeedCloseButton, 7);
        sViewsWithIds.put(R.id.liveFeedHalfHeightGuide, 8);
        sViewsWithIds.put(R.id.giftsBackgroundView, 9);
        sViewsWithIds.put(R.id.giftsBackgroundTappableView, 10);
        sViewsWithIds.put(R.id.giftsFragmentContainer, 11);
    }

    public LiveFeedBroadcastActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LiveFeedBroadcastActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, number 0, for the input bar, which
        // onFieldChange handles; bindings[1] is already a binding object, not a view.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (com.talnotec.app.databinding.ItemCommentsTextInputBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Links the child to this binding so its updates come back here; this must run after super
        // has assigned liveFeedCommentInputBar.
        setContainedBinding(this.liveFeedCommentInputBar);
        this.liveFeedRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 stands for the whole layout; the child is invalidated too, so both rebind
                // on the next pass.
                mDirtyFlags = 0x2L;
        }
        liveFeedCommentInputBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included bar counts as pending here, even when this binding's
        // own flags are zero.
        if (liveFeedCommentInputBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bar observes with the same lifecycle as the screen.
        liveFeedCommentInputBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the input bar; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveFeedCommentInputBar((com.talnotec.app.databinding.ItemCommentsTextInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveFeedCommentInputBar(com.talnotec.app.databinding.ItemCommentsTextInputBinding LiveFeedCommentInputBar, int fieldId) {
        // Only a whole-binding change, BR._all, sets bit 0 and reports a change; a change to any
        // single field of the child returns false.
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
        // Flags are cleared under the lock before the child runs, so a change raised during the
        // child's pass sets new bits rather than being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the input bar's pending bindings now, as part of this pass.
        executeBindingsOn(liveFeedCommentInputBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveFeedCommentInputBar
        flag 1 (0x2L): null
    flag mapping end*/
}
