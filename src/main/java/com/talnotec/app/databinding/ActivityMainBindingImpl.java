/*
 * Concrete binding for activity_main that owns three nested bindings and keeps them in step with
 * itself. mapBindings fills a ten-slot array: slot 0 the root RelativeLayout, slot 1 the
 * LinearLayout that hosts the includes, slots 2 to 4 the included bindings, and slots 5 to 9 the
 * views with ids. A four-bit dirty mask records which nested binding changed and whether a full
 * pass is owed. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to all three children, so the screen is handled as one unit.
 */
package com.talnotec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talnotec.app.BR;
import com.talnotec.app.R;
import com.talnotec.app.main.navigation.ToolbarView;
import com.talnotec.app.main.widget.DrawerLayoutWithSwipeControl;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 10 matches the slot count passed to mapBindings, so include and id entries must use
        // slots below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The includes sit inside slot 1. Their names, target slots and layouts are matched by
        // position: no_internet_connection goes to slot 2, account_deletion_banner to 3 and
        // countdown_timer to 4.
        sIncludes.setIncludes(1
                , new String[]{"no_internet_connection", "account_deletion_banner", "countdown_timer"}
                , new int[]{2, 3, 4}
                , new int[]{R.layout.no_internet_connection,
                        R.layout.account_deletion_banner,
                        R.layout.countdown_timer});
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 5 to 9, which the private constructor casts to the toolbar,
        // drawer and other fields.
        sViewsWithIds.put(R.id.home_feed_drawer_layout, 5);
        sViewsWithIds.put(R.id.toolbarLayout, 6);
        sViewsWithIds.put(R.id.fragment_container_2, 7);
        sViewsWithIds.put(R.id.music_playing_container, 8);
        sViewsWithIds.put(R.id.music_playing_image_view_activity, 9);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observable local fields, numbered 0 to 2 in onFieldChange, one per nested
        // binding. The casts must match the slot numbers set in the static block; for example,
        // slot 7 is the fragment container from fragment_container_2.
        super(bindingComponent, root, 3
                , (AccountDeletionBannerBinding) bindings[3]
                , (CountdownTimerBinding) bindings[4]
                , (FrameLayout) bindings[7]
                , (DrawerLayoutWithSwipeControl) bindings[5]
                , (CardView) bindings[8]
                , (ImageView) bindings[9]
                , (NoInternetConnectionBinding) bindings[2]
                , (ToolbarView) bindings[6]
        );
        // Links each child to this binding so that a rebind requested by the child is run through
        // this binding.
        setContainedBinding(this.accountDeletionWarning);
        setContainedBinding(this.countDownTimer);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.noInternetConnection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidation bit, separate from the three per-child bits.
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full pass rebinds their contents as well as this
        // binding.
        noInternetConnection.invalidateAll();
        accountDeletionWarning.invalidateAll();
        countDownTimer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each child in turn, so pending work anywhere on the
        // screen counts.
        if (noInternetConnection.hasPendingBindings()) {
            return true;
        }
        if (accountDeletionWarning.hasPendingBindings()) {
            return true;
        }
        if (countDownTimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so any lifecycle-aware observing in the included
        // layouts follows the same lifecycle.
        noInternetConnection.setLifecycleOwner(lifecycleOwner);
        accountDeletionWarning.setLifecycleOwner(lifecycleOwner);
        countDownTimer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the countdown binding, 1 the no-internet binding and 2 the
        // account-deletion binding. Any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeCountDownTimer((CountdownTimerBinding) object, fieldId);
            case 1:
                return onChangeNoInternetConnection((NoInternetConnectionBinding) object, fieldId);
            case 2:
                return onChangeAccountDeletionWarning((AccountDeletionBannerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCountDownTimer(CountdownTimerBinding CountDownTimer, int fieldId) {
        // Only a whole-binding change, BR._all, sets this child's bit 0x1 and asks for a rebind by
        // returning true. Any single-property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoInternetConnection(NoInternetConnectionBinding NoInternetConnection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccountDeletionWarning(AccountDeletionBannerBinding AccountDeletionWarning, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change raised during their pass sets
            // a fresh bit and stays pending.
            mDirtyFlags = 0;
        }
        // Each child runs its own pending pass, in the order no-internet, account-deletion,
        // countdown.
        executeBindingsOn(noInternetConnection);
        executeBindingsOn(accountDeletionWarning);
        executeBindingsOn(countDownTimer);
    }

    /**
     * All bits start set, so the binding counts as pending until the constructor's invalidateAll
     * sets the mask to 0x8. Example: a countdown change alone after a pass leaves the mask at 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countDownTimer
        flag 1 (0x2L): noInternetConnection
        flag 2 (0x4L): accountDeletionWarning
        flag 3 (0x8L): null
    flag mapping end*/
}
