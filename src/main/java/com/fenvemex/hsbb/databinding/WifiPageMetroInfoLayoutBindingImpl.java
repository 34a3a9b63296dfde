/*
 * Fills the metro-info binding from one walk of its view tree and runs a dirty-flag cycle for a
 * layout that has no variables or observed fields. mapBindings sizes an array of 10, puts the root
 * in slot 0 and places each id listed in sViewsWithIds at its slot. For example,
 * R.id.layout_start_station goes to slot 5, which the private constructor casts to MarqueeView for
 * layoutStartStation. Construction then clears the root's own tag, stores this binding in its
 * place and marks everything dirty. The requested rebind calls executeBindings, which only resets
 * the flag.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.R;

public class WifiPageMetroInfoLayoutBindingImpl extends WifiPageMetroInfoLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.current_station_layout, 1);
        sViewsWithIds.put(R.id.current_station_name, 2);
        sViewsWithIds.put(R.id.layout_end_station, 3);
        sViewsWithIds.put(R.id.layout_root, 4);
        sViewsWithIds.put(R.id.layout_start_station, 5);
        sViewsWithIds.put(R.id.layout_station_lines, 6);
        sViewsWithIds.put(R.id.scroll_station_lines, 7);
        sViewsWithIds.put(R.id.station_last_time, 8);
        sViewsWithIds.put(R.id.station_name, 9);
    }

    public WifiPageMetroInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WifiPageMetroInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must agree with the view types in the layout. A slot holding another type
        // throws ClassCastException here, during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.fenvemex.hsbb.common.widget.MarqueeView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.fenvemex.hsbb.common.widget.MarqueeView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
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
            // Nonzero means a rebind is still due. The flag holds all ones from field
            // initialization and 1 after invalidateAll, and both count as pending.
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
