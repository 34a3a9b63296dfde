/*
 * Locates the map picker's views by id and hosts the title include. Because the layout has no
 * variables, a binding pass only clears this binding's bits and rebinds the include.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to the include, so it
 * stays in step with this binding. A BR._all change in the include sets bit 0x1 and requests that
 * pass.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;

/**
 * Holds the views of activity_chat_map_picker and its title include; no variable, so only the include is
 * rebound. Dirty bits: 0x1 the title include, 0x2 full invalidate.
 */
public class ActivityChatMapPickerBindingImpl extends ActivityChatMapPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 slots. Slot 6 is the title include, placed inside the root in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"new_common_back_layout"},
            new int[] {6},
            new int[] {com.fenvemex.hsbb.common.R.layout.new_common_back_layout});
        // Each view with an id is mapped to its slot: 1 to 5, 7 and 8. The slots must line up with
        // the casts in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.bmap_view, 2);
        sViewsWithIds.put(R.id.define_my_location, 3);
        sViewsWithIds.put(R.id.input_search, 4);
        sViewsWithIds.put(R.id.layout_search, 5);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.loading, 8);
    }

    public ActivityChatMapPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 9-slot array from the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChatMapPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the title include, watched as field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.amap.api.maps.MapView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Registers the include as a child of this binding, so it is rebound and its changes
        // reported under this binding.
        setContainedBinding(this.layoutTitle);
        setRootTag(root);
        // Starts from a full invalidate, so the include binds in the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: bit 0x2 means everything is dirty.
                mDirtyFlags = 0x2L;
        }
        // The include is marked as well, so it rebinds fully in the same pass.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's own bits are set or the include still has work.
        return layoutTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variable.
            return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the same lifecycle owner, so any LiveData it binds follows the same
        // lifecycle.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a BR._all change of the include counts. Other changes return false and set no bit.
        if (localFieldId == 0 && fieldId == BR._all) {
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
            // The bits are cleared without being read, because nothing here depends on them. Only
            // the include has bindings to run.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings on every pass.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
