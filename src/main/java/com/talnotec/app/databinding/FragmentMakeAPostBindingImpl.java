/*
 * Connects the make-a-post layout's views to typed fields and keeps the included YouTube item
 * binding in step with this one. The public constructor has mapBindings walk the view tree into a
 * 16-slot array, using the include table and id table built once in the static block. The private
 * constructor casts those slots into the parent's fields and clears their tags. Dirty state is a
 * bit mask guarded by this object's lock: invalidateAll and field-change callbacks set bits, and
 * executeBindings clears them and hands work to the included binding. The class binds no variables
 * of its own.
 */
package com.talnotec.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talnotec.app.BR;
import com.talnotec.app.R;

public class FragmentMakeAPostBindingImpl extends FragmentMakeAPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 is the slot count that mapBindings fills below. Slot 0 is the root, slot 1 a
        // FrameLayout, slot 2 the add-video-url include view, slot 3 the YouTube include binding,
        // and slots 4 to 15 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The item_youtube_layout include sits inside the view in slot 1, and its binding goes
        // into slot 3, which the constructor casts to ItemYoutubeLayoutBinding.
        sIncludes.setIncludes(1,
            new String[] {"item_youtube_layout"},
            new int[] {3},
            new int[] {R.layout.item_youtube_layout});
        // Maps each view id to its slot in the bindings array, so views located by id land at the
        // fixed indexes 4 to 15 used in the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonsContainerLayout, 4);
        sViewsWithIds.put(R.id.cancel_button_text_view, 5);
        sViewsWithIds.put(R.id.delete_button_text_view, 6);
        sViewsWithIds.put(R.id.post_to_wall_text_view, 7);
        sViewsWithIds.put(R.id.make_a_post_image, 8);
        sViewsWithIds.put(R.id.make_a_post_image_background, 9);
        sViewsWithIds.put(R.id.make_a_post_media_info_text_view, 10);
        sViewsWithIds.put(R.id.replace_a_post_media_info_text_view, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.post_message_edit_text, 13);
        sViewsWithIds.put(R.id.input_text_chars_left, 14);
        sViewsWithIds.put(R.id.done_post_button, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;
    @Nullable
    private final com.talnotec.app.databinding.AddVideoUrlBinding boundAddVideoUrl;

    public FragmentMakeAPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor runs, so every cast there
        // reads a slot that was already resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMakeAPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the YouTube include is the only one, with
        // local id 0 as checked in onFieldChange. Arguments must keep the parent constructor's
        // order, or a slot is cast to the wrong widget type.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.FrameLayout) bindings[1]
            , (com.talnotec.app.databinding.ItemYoutubeLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.talnotec.app.utility.customviews.EditTextOutputControllerWidget) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tag that mapBindings used to locate this view, now that the view is held in a
        // field.
        this.frameLayout.setTag(null);
        // Registers the YouTube binding as a child of this one.
        setContainedBinding(this.includeYoutube);
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        Object include = bindings[2];
        // Slot 2 holds the plain view of the add-video-url include, which is bound here directly;
        // the field stays null if mapBindings left that slot empty.
        this.boundAddVideoUrl = (include != null) ? com.talnotec.app.databinding.AddVideoUrlBinding.bind((View) include) : null;
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the flag with no field in the mapping below; that alone is
                // enough to make hasPendingBindings report true.
                mDirtyFlags = 2;
        }
        // The YouTube binding keeps its own flags, so it is invalidated separately before the
        // rebind request.
        includeYoutube.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This object's own flags are read under the lock; the include's state is checked
            // afterwards, outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeYoutube.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeYoutube.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeYoutube((com.talnotec.app.databinding.ItemYoutubeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeYoutube(com.talnotec.app.databinding.ItemYoutubeLayoutBinding IncludeYoutube, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0; a change to a single property returns
        // false and sets nothing.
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
            // Flags are cleared before the include runs, so a change that arrives during the
            // include's rebind sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeYoutube);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeYoutube
        flag 1 (0x2L): null
    flag mapping end*/
}
