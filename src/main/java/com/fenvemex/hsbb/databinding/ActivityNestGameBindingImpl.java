/*
 * Binds activity_nest_game, whose root LinearLayout includes new_common_back_layout and holds a
 * view with id gameView. The static tables tell mapBindings where each view lands in a three-slot
 * array, and the constructor unpacks that array into typed fields. A long of dirty bits records
 * what changed: invalidateAll sets 0x4 and a change in the included binding sets 0x1.
 * executeBindings clears the bits and rebinds only the include.
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

public class ActivityNestGameBindingImpl extends ActivityNestGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which includes new_common_back_layout into slot 1. sViewsWithIds
        // sends R.id.gameView to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {1},
            new int[] {R.layout.new_common_back_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gameView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNestGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityNestGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0, which onFieldChange treats as
        // layoutTitle.
        super(bindingComponent, root, 1
            , (com.cmcm.cmgame.GameView) bindings[2]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super, so mDirtyFlags starts as all ones here;
        // invalidateAll then overwrites it with 0x4 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted and routed to setViewModel; any other id returns false.
        if (2 == variableId) {
            setViewModel((com.fenvemex.hsbb.views.game.NestGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.views.game.NestGameViewModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, because no view
        // expression here reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding LayoutTitle, int fieldId) {
        // 0: change of any field
        if (fieldId == 0) {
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
            // Clearing the flags first means changes arriving during the rebind set new bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included layout observe lifecycle-aware data with the same
        // owner.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
