/*
 * Fills the connect binding from one walk of the view tree and keeps the dirty-flag cycle of a
 * layout with no variables. The public constructor has mapBindings fill an array of 9, with the
 * root in slot 0 and each id from sViewsWithIds at its slot; for example, R.id.metro_view lands in
 * slot 4 and becomes metroView. The private constructor casts the slots into the superclass fields
 * in that order, replaces the root's tag with this binding and calls invalidateAll. The rebind
 * this requests reaches executeBindings, which only clears the flag.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.R;

public class WifiConnectLayoutBindingImpl extends WifiConnectLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ad_image, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.layout_ad_image, 3);
        sViewsWithIds.put(R.id.metro_view, 4);
        sViewsWithIds.put(R.id.rotation_middle, 5);
        sViewsWithIds.put(R.id.rotation_outer, 6);
        sViewsWithIds.put(R.id.wifi_name, 7);
        sViewsWithIds.put(R.id.wifi_status, 8);
    }

    public WifiConnectLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WifiConnectLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((android.view.View) bindings[0]).setTag(null);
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
