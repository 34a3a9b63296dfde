/*
 * Concrete binding for the choose-cinema layout; it turns ChooseCinemaVM click commands into click
 * handlers. The constructor maps 11 view slots through mapBindings and the two static tables,
 * hands them to the superclass, clears view tags and forces a full rebind. All pending work is
 * kept in the bit mask mDirtyFlags: 0x1 is set when the included title binding reports a change,
 * 0x2 when a model is set, and 0x4 by invalidateAll. executeBindings takes and clears the mask
 * under a lock. When 0x2 or 0x4 is set, it reads the model's addressClick and otherClick and
 * attaches them to tvArea and tvOther, then always runs the included binding.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.ui.movie.ChooseCinemaVM;

public class ActivityChooseCinemaBindingImpl extends ActivityChooseCinemaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, matching the count given to mapBindings. Slot 0, the root, holds one
        // include, new_common_back_layout, placed at slot 3, which is why bindings[3] is cast to
        // NewCommonBackLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {3},
            new int[] {com.fenvemex.hsbb.common.R.layout.new_common_back_layout});
        // Gives the slots 4 to 10 for the views found by id. Slots 1 and 2 (tvArea and tvOther)
        // are not listed; they are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.lin_content, 4);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.cinema_date_tab, 5);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.lin_area, 6);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.lin_other, 7);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.cinema_data_pager, 8);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.lin_empty, 9);
        sViewsWithIds.put(com.fenvemex.hsbb.movie.R.id.tv_no_cinema, 10);
    }
    /**
     * Root LinearLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityChooseCinemaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-element array according to the tables above; the
        // private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityChooseCinemaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count. Its single field, the included title binding, is
        // local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (ViewPager) bindings[8]
            , (TabLayout) bindings[5]
            , (NewCommonBackLayoutBinding) bindings[3]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared after mapping, and setRootTag then ties root to this binding.
        this.mboundView0.setTag(null);
        this.tvArea.setTag(null);
        this.tvOther.setTag(null);
        setRootTag(root);
        // Leaves the mask at 0x4, so the first pass binds the click handlers even if no model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any other pending bits; 0x4 alone still passes the 0x6
                // test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so it also rebinds fully.
        includeTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from the included layout; otherwise the answer is
            // deferred to the included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. A
        // non-null value of another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ChooseCinemaVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChooseCinemaVM ViewModel) {
        // The field is written before the dirty bit is set, so the rebind reads the new model.
        // Null is allowed and leaves both commands null in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own viewModel property, then schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding observes under the same lifecycle.
        includeTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitleLayout((NewCommonBackLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitleLayout(NewCommonBackLayoutBinding IncludeTitleLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and returns true; other field ids return
        // false and set nothing.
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
            // Reading and clearing under one lock keeps any bit set later in this pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ChooseCinemaVM viewModel = mViewModel;
        // viewModel.otherClick
        BindingCommand viewModelOtherClick = null;
        // viewModel.addressClick
        BindingCommand viewModelAddressClick = null;

        // 0x6 covers setViewModel (0x2) and invalidateAll (0x4); a mask of only 0x1 skips the
        // commands. Example: after construction the mask is 0x4, 0x4 & 0x6 = 4, so the handlers
        // are bound.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model both commands stay null and are still passed to the adapter
                // below.
                if (viewModel != null) {
                    // read viewModel.otherClick
                    viewModelOtherClick = viewModel.otherClick;
                    // read viewModel.addressClick
                    viewModelAddressClick = viewModel.addressClick;
                }
        }
        // tvArea receives addressClick and tvOther receives otherClick; both calls pass false as
        // the third argument.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.onClickCommand(this.tvArea, viewModelAddressClick, false);
            ViewAdapter.onClickCommand(this.tvOther, viewModelOtherClick, false);
        }
        // Runs on every pass, whatever bits were set, so the title bar gets its own pending
        // bindings.
        executeBindingsOn(includeTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitleLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
