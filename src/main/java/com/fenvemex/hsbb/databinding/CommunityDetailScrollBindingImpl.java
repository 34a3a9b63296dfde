/*
 * Concrete binding for community_detail_scroll with no bound variables or observable fields. The
 * constructor maps the layout's views into an array of eight slots, passes them to the parent by
 * slot, tags the root and schedules a rebind. The dirty flags are guarded by synchronized(this),
 * and executeBindings only clears them because there are no view properties to set.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CommunityDetailScrollBindingImpl extends CommunityDetailScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvemex.hsbb.R.id.app_bar, 1);
        sViewsWithIds.put(com.fenvemex.hsbb.R.id.main_backdrop, 2);
        sViewsWithIds.put(com.fenvemex.hsbb.chat.R.id.iv_fav, 3);
        sViewsWithIds.put(com.fenvemex.hsbb.chat.R.id.iv_head, 4);
        sViewsWithIds.put(com.fenvemex.hsbb.common.R.id.tv_name, 5);
        sViewsWithIds.put(com.fenvemex.hsbb.R.id.topic_ptr_frame, 6);
        sViewsWithIds.put(com.fenvemex.hsbb.R.id.recycler_comment, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public CommunityDetailScrollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven mapped views, so the indexes 1 to 7 above
        // must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommunityDetailScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given in sViewsWithIds; for example, main_backdrop
        // is slot 2 and goes to the mainBackdrop parameter.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.fenvemex.hsbb.common.widget.RoundImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the plain tag on the root view, and setRootTag then attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only one in use, and any nonzero value makes hasPendingBindings
                // true until executeBindings clears it.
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
        // No variables are declared, yet every id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
}
