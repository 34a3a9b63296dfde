/*
 * Concrete binding for the main screen. Its one variable, viewModel, is forwarded to the included
 * bottom-tab binding, and bottomTab is also watched as local field 0. setViewModel and
 * onChangeBottomTab set dirty bits and request a rebind; executeBindings reads and clears the bits
 * under the lock, forwards the view model when it or a full rebind is marked, then runs the child
 * binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into
 * bottomTab, so the two bindings move together.
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenvemex.hsbb.BR;
import com.fenvemex.hsbb.R;

/**
 * Dirty bits: 0x1 means the bottom tabs changed, 0x2 means viewModel was replaced, 0x4 means a
 * full rebind.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 6 slots, one for each view the binding tracks, with the root at 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The view in slot 1 (rootLayout) holds the include of layout_main_bottom_tab, whose
        // binding goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_main_bottom_tab"},
            new int[] {2},
            new int[] {R.layout.layout_main_bottom_tab});
        sViewsWithIds = new SparseIntArray();
        // Views found by id; the drawer in slot 0 and rootLayout in slot 1 are the root and the
        // include holder instead.
        sViewsWithIds.put(R.id.pager_fragment, 3);
        sViewsWithIds.put(R.id.nav_view, 4);
        sViewsWithIds.put(R.id.tips_red_packet, 5);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is bottomTab, matching the case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.fenvemex.hsbb.databinding.LayoutMainBottomTabBinding) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[4]
            , (com.fenvemex.hsbb.common.widget.NoScrollViewPager) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.drawerlayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it falls inside the 0x6 mask, so the next
                // executeBindings forwards viewModel.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind reaches the bottom tabs.
        bottomTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in bottomTab counts as pending here.
        if (bottomTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.views.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.views.MainActivityViewModel ViewModel) {
        // Stored before the dirty bit is set, so executeBindings reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that viewModel changed, then asks for the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the bottom tabs get the same lifecycle owner as this binding.
        bottomTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomTab((com.fenvemex.hsbb.databinding.LayoutMainBottomTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomTab(com.fenvemex.hsbb.databinding.LayoutMainBottomTabBinding BottomTab, int fieldId) {
        // Only a whole-object change marks 0x1; any other field id returns false and marks
        // nothing.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.views.MainActivityViewModel viewModel = mViewModel;

        // 0x6 covers viewModel (0x2) and a full rebind (0x4); a pass flagged only by bottomTab
        // (0x1) gives 0x1 & 0x6 = 0, so the model is not passed again.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.bottomTab.setViewModel(viewModel);
        }
        // Runs after the model is set, so the child binds with it, and it runs on every pass,
        // whatever bits were set.
        executeBindingsOn(bottomTab);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomTab
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
