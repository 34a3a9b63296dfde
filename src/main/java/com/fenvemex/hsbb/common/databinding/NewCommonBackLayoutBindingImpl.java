/*
 * Fills the title bar binding by taking its six views out of the slot array that mapBindings
 * builds from the id-to-slot table in the static block. No variables or expressions exist, so
 * after the first invalidateAll the pass in executeBindings only clears the flags.
 */
package com.fenvemex.hsbb.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.common.R;

public class NewCommonBackLayoutBindingImpl extends NewCommonBackLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root RelativeLayout (layout_title).
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array; slots must be unique and below the count
        // of 6 passed to mapBindings.
        sViewsWithIds.put(R.id.common_back, 1);
        sViewsWithIds.put(R.id.common_title, 2);
        sViewsWithIds.put(R.id.common_right, 3);
        sViewsWithIds.put(R.id.img_right, 4);
        sViewsWithIds.put(R.id.img_line, 5);
    }

    public NewCommonBackLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewCommonBackLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: commonRight
        // is slot 3 but goes second, and commonTitle, slot 2, goes third.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Only the root carries a binding tag to clear; the children are found by id.
        this.layoutTitle.setTag(null);
        setRootTag(root);
        // Sets one dirty bit and asks for a rebind, so hasPendingBindings reports true until the
        // rebind runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
