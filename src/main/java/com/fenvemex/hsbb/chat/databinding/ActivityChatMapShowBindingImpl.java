/*
 * Wraps the map screen layout so callers get typed views without looking them up. mapBindings
 * walks the inflated tree once and fills an eight-slot array, and the private constructor passes
 * those entries up to ActivityChatMapShowBinding as typed fields, with the title include at slot
 * 5. No view-model value is written to any view, so the only pending work is the title include's,
 * which executeBindings forwards with executeBindingsOn. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass through to that include, so callers can treat the pair as one
 * binding.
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
 * Holds the views of activity_chat_map_show and its title include; no variable, so only the include is
 * rebound. Dirty bits: 0x1 the title include, 0x2 full invalidate.
 */
public class ActivityChatMapShowBindingImpl extends ActivityChatMapShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the slot count given to mapBindings. Index 0 is the root view that
        // holds the include, and 5 is where the include's own binding is stored. The common
        // module's layout id tells the framework which layout to inflate for it.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"new_common_back_layout"},
            new int[] {5},
            new int[] {com.fenvemex.hsbb.common.R.layout.new_common_back_layout});
        // Views that have ids but no bound expressions are found by id and stored at these fixed
        // indexes. The private constructor reads them back from the same indexes, so both must
        // change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bmap_view, 1);
        sViewsWithIds.put(R.id.btn_navigation, 2);
        sViewsWithIds.put(R.id.define_my_location, 3);
        sViewsWithIds.put(R.id.layout_receive_address, 4);
        sViewsWithIds.put(R.id.txt_address, 6);
        sViewsWithIds.put(R.id.txt_name, 7);
    }

    public ActivityChatMapShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChatMapShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: slot 0, which onFieldChange treats as the title include.
        super(bindingComponent, root, 1
            , (com.amap.api.maps.MapView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Makes layoutTitle owned by this binding, so a rebind it requests goes through this
        // binding's requestRebind instead of running on its own.
        setContainedBinding(this.layoutTitle);
        // Stores this binding on the root view, so bind and DataBindingUtil.getBinding on that
        // view return this object.
        setRootTag(root);
        // Schedules the first bind pass. The mDirtyFlags initializer has already run by this point
        // because it runs right after super returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because a full invalidate already covers every
                // other bit.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the include counts as well, so a caller that waits on this also waits
        // for the title bar.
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
        // The include gets the same owner, so its lifecycle-aware observations start and stop with
        // this screen.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to the include as a whole (BR._all) marks bit 0x1; any other callback is
        // reported as not handled.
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
            // No flag is read here, so the flags are cleared and the include then runs its own
            // pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
