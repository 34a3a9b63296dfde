/*
 * Binds the include_wifi_bottom_tool layout. Its ten id-carrying views (three ImageViews, four
 * LinearLayouts and three TextViews) are collected into slots 1 to 10 and handed to the superclass
 * in that same order. No field keeps the root; its tag is cleared through the slot array. It
 * tracks one dirty bit, which invalidateAll sets and executeBindings clears, and binds no
 * variables.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.R;

public class IncludeWifiBottomToolBindingImpl extends IncludeWifiBottomToolBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Eleven slots in all, with the root at 0; each put fixes where its view lands in the
        // bindings array.
        sViewsWithIds.put(R.id.icn_test_diagnose, 1);
        sViewsWithIds.put(R.id.layout_diagnose, 2);
        sViewsWithIds.put(R.id.layout_game, 3);
        sViewsWithIds.put(R.id.layout_scan, 4);
        sViewsWithIds.put(R.id.line_wifi_tools, 5);
        sViewsWithIds.put(R.id.sdw_game, 6);
        sViewsWithIds.put(R.id.sdw_scan, 7);
        sViewsWithIds.put(R.id.txt_diagnose, 8);
        sViewsWithIds.put(R.id.txt_game, 9);
        sViewsWithIds.put(R.id.txt_scan, 10);
    }

    public IncludeWifiBottomToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 here must equal one more than the highest slot number above, or slot 10 would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IncludeWifiBottomToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order and parameter order coincide: bindings[1] is R.id.icn_test_diagnose and
        // bindings[10] is R.id.txt_scan.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root view so a later bind call on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial flags with the single bit, so hasPendingBindings
                // stays true until the scheduled rebind runs.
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
            // Returns true for any id; no variable is stored.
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
            // The flags are cleared and the copy is unused; no view changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
