/*
 * Concrete stage-photo binding with no expressions of its own. Its work is mapping the view tree,
 * clearing the root's inflation tag, and passing invalidation, pending checks, lifecycle and
 * rebinding on to the included title binding. The dirty bits record only a full invalidate (0x2)
 * or a title change (0x1). executeBindings clears them without touching the grid.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.BR;

public class ActivityStagePhotoBindingImpl extends ActivityStagePhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 3 slots: index 0 is the root LinearLayout, 1 the included title binding
        // and 2 the grid.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {1},
            new int[] {com.fenvemex.hsbb.common.R.layout.new_common_back_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.grid, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityStagePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityStagePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 means only slot 0, the included title binding, is observed.
        super(bindingComponent, root, 1
            , (android.widget.GridView) bindings[2]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field starts as all ones, and invalidateAll narrows it to 0x2, so hasPendingBindings
        // reports work until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate flag. No view here depends on it, but it keeps
                // hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        inclueTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inclueTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded so the title binding observes with the same owner as
        // this binding.
        inclueTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInclueTitleLayout((com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclueTitleLayout(com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding InclueTitleLayout, int fieldId) {
        // Only a BR._all notification from the title binding marks bit 0x1.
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
        // Zeroing the bits under the lock is what ends hasPendingBindings. Since the grid has no
        // bound expressions, only the title binding is run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(inclueTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inclueTitleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
