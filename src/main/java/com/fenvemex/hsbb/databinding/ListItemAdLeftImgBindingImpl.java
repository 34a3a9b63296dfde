/*
 * Finds and keeps the views of the left-image ad item without binding any data to them.
 * mapBindings fills seven slots: slot 0 is the root, slot 1 an inner RelativeLayout held only
 * here, and slots 2 to 6 come from view ids. The layout has no expressions, so executeBindings
 * only clears the dirty bits, and invalidateAll just sets bit 0x1 and schedules that empty pass.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.R;

public class ListItemAdLeftImgBindingImpl extends ListItemAdLeftImgBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 6 hold views found by id. Slots 0 and 1 come from binding tags in the layout.
        sViewsWithIds.put(R.id.layout_download, 2);
        sViewsWithIds.put(R.id.view_left_img, 3);
        sViewsWithIds.put(R.id.view_right_text, 4);
        sViewsWithIds.put(R.id.left_img_logo, 5);
        sViewsWithIds.put(R.id.left_img_text_src, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ListItemAdLeftImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemAdLeftImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, exposed as adViewLeftImg. The 0 means no observable
        // field is watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.adViewLeftImg.setTag(null);
        // Held only so its tag can be cleared. No expression refers to it.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Once the first executeBindings clears the bits, this returns false until invalidateAll
        // is called again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variable, so nothing is stored for any id. The method reports true
        // regardless.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // There are no views to update in this pass. Clearing the bits is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
	// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
