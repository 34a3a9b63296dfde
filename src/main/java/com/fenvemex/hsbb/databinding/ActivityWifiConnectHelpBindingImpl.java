/*
 * Concrete binding for activity_wifi_connect_help. The public constructor maps ten ids into slots
 * 1 to 10 of an eleven-slot array, and the private constructor casts those slots into the parent's
 * fields. The binding observes no fields and binds no expressions, so its state is just a dirty
 * flag. invalidateAll sets that flag, executeBindings resets it and hasPendingBindings reads it,
 * each while holding the binding's lock.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.R;

public class ActivityWifiConnectHelpBindingImpl extends ActivityWifiConnectHelpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the alphabetical order of the id names, which is the order the constructor
        // below passes them to the parent.
        sViewsWithIds.put(R.id.btn_confirm, 1);
        sViewsWithIds.put(R.id.ckb_remember, 2);
        sViewsWithIds.put(R.id.radio_setup_one, 3);
        sViewsWithIds.put(R.id.radio_setup_three, 4);
        sViewsWithIds.put(R.id.radio_setup_two, 5);
        sViewsWithIds.put(R.id.wifi_help_img1, 6);
        sViewsWithIds.put(R.id.wifi_help_img2, 7);
        sViewsWithIds.put(R.id.wifi_help_img2_bottom, 8);
        sViewsWithIds.put(R.id.wifi_help_img2_top, 9);
        sViewsWithIds.put(R.id.wifi_help_img3, 10);
    }

    public ActivityWifiConnectHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 is the root's slot 0 plus the ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWifiConnectHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so the binding counts as pending until
        // executeBindings runs.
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
        // Reading and resetting the flags under the lock means hasPendingBindings returns false
        // from then until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
