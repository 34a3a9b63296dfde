/*
 * Fills one permission row from its PermissionBean. The views carry no ids, so mapBindings locates
 * the root and the three TextViews by their binding tags, and the constructor clears those tags
 * once the slots are read. setItemData stores the bean, sets dirty bit 0x1, notifies BR.itemData
 * and requests a rebind. executeBindings then copies and clears the flags under the lock, and
 * writes the name, content and status text when a dirty bit is set and a bean is present.
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.BR;
import com.fenvemex.hsbb.R;

/**
 * Binds item_permission_list to a PermissionBean: its name, its purpose and whether it is granted. Dirty bits: 0x1 item replaced.
 */
public class ItemPermissionListBindingImpl extends ItemPermissionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view is reached through its binding tag, not through an id.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPermissionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then name at 1, content at 2 and status at 3, as the
        // constructor casts show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPermissionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only marked the views for mapBindings, so they are removed once each view sits
        // in its slot.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.content.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings tests it together with 0x1 through
                // the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // Only BR.itemData is accepted; any other id returns false and leaves the bean unchanged.
        if (BR.itemData == variableId) {
            setItemData((com.fenvemex.hsbb.bean.PermissionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.fenvemex.hsbb.bean.PermissionBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // Setting null still marks the row dirty, but executeBindings skips null beans, so the
            // views keep their previous text.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the @Bindable property are told before the rebind is scheduled.
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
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
        com.fenvemex.hsbb.bean.PermissionBean itemData = mItemData;
        // Example: a new binding has flags 0x2, and 0x2 & 0x3 is 0x2, but the bean is null, so
        // nothing is written. After setItemData(bean), the flags are 0x3 if that first rebind has
        // not run, or 0x1 if it has; either passes the mask, and the three texts are filled.
        if ((dirtyFlags & 0x3L) != 0 && itemData != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemData.getName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, itemData.getContent());
            this.status.setText(itemData.isPermission() ? R.string.permission_granted : R.string.permission_to_set);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
