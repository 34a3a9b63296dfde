/*
 * Concrete seat-selection binding that maps the inflated view tree into an indexed array and keeps
 * a bit set of pending work. Calls to setViewModel, changes to the two observable lists, and
 * changes in the included title binding each set a dirty bit and schedule a rebind.
 * executeBindings takes a snapshot of the bits and clears them under the lock. It then updates
 * only the views whose inputs are flagged: the adapters of the two RecyclerViews and the click
 * command of the change button. The title binding is invalidated, rebound and given the lifecycle
 * owner alongside this binding.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.BR;

public class ActivitySeatSelectionBindingImpl extends ActivitySeatSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 12 matches the bindings array passed to mapBindings. The include entry places
        // the title layout's binding at index 4, under the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {4},
            new int[] {com.fenvemex.hsbb.common.R.layout.new_common_back_layout});
        // Views that have ids but no expressions get fixed slots 5 to 11. Slots 0 to 3 are the
        // root and the views with expressions, which are found through their inflation tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.movie_name, 5);
        sViewsWithIds.put(R.id.cinema_address, 6);
        sViewsWithIds.put(R.id.movie_show_time, 7);
        sViewsWithIds.put(R.id.seatViewPager, 8);
        sViewsWithIds.put(R.id.layout_selected_info, 9);
        sViewsWithIds.put(R.id.select_ticket_amount, 10);
        sViewsWithIds.put(R.id.btn_confirm, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySeatSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-element array. Index 0 is the root LinearLayout, 1 to 3 are the
        // expression views, 4 is the included binding, and 5 to 11 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySeatSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 covers the observed slots that onFieldChange handles: 0 is
        // the title binding, 1 the selected-seat list and 2 the price list. The array indices here
        // must line up with the static tables above.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.fenvemex.hsbb.common.widget.VerticalViewPager) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags used to locate views during mapping. setRootTag then stores this binding
        // on the root view.
        this.areaPriceList.setTag(null);
        this.btnChange.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectedTicketList.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones before this call, and invalidateAll narrows it to 0x10.
        // Either way the first executeBindings applies every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-invalidate flag. Every mask tested in executeBindings
                // (0x1e, 0x1a, 0x18, 0x1c) contains 0x10, so all blocks run on the next pass.
                mDirtyFlags = 0x10L;
        }
        includeTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any local bit is set or if the included binding still has work of
            // its own.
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
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing. A value
        // of the wrong type fails at the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.movie.ui.seat.SeatSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.seat.SeatSelectionViewModel ViewModel) {
        // The field is stored before the bit is set so that the next executeBindings reads the new
        // model. Bit 0x8 hits all three view-model masks; for example, 0x8 & 0x1a = 0x8, which is
        // nonzero.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding are told that viewModel changed, and then executeBindings is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded so the included title binding observes with the same
        // owner as this binding.
        includeTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Unknown slots return
        // false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitleLayout((com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelObservableSeatSelectData((androidx.databinding.ObservableList<com.fenvemex.hsbb.movie.ui.seat.SeatSelectedItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelObservablePriceData((androidx.databinding.ObservableList<com.fenvemex.hsbb.movie.ui.seat.AreaPriceItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitleLayout(com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding IncludeTitleLayout, int fieldId) {
        // Only a BR._all notification marks bit 0x1. A change to one specific property id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change in the selected-seat list marks bit 0x2, which only the 0x1e and 0x1a masks
     * include.
     */
    private boolean onChangeViewModelObservableSeatSelectData(androidx.databinding.ObservableList<com.fenvemex.hsbb.movie.ui.seat.SeatSelectedItemViewModel> ViewModelObservableSeatSelectData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change in the price list marks bit 0x4, which only the 0x1e and 0x1c masks include.
     */
    private boolean onChangeViewModelObservablePriceData(androidx.databinding.ObservableList<com.fenvemex.hsbb.movie.ui.seat.AreaPriceItemViewModel> ViewModelObservablePriceData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock. A change that arrives while binding is
        // running sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.fenvemex.hsbb.movie.ui.seat.SeatSelectedItemViewModel> viewModelObservableSeatSelectData = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.fenvemex.hsbb.movie.ui.seat.AreaPriceItemViewModel> viewModelAreaPrice = null;
        androidx.databinding.ObservableList<com.fenvemex.hsbb.movie.ui.seat.AreaPriceItemViewModel> viewModelObservablePriceData = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.fenvemex.hsbb.movie.ui.seat.SeatSelectedItemViewModel> viewModelItemSeatSelect = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand viewModelClickChange = null;
        // The model is read once into a local. If it is null, every value below stays null, and
        // the adapters and click command receive nulls.
        com.fenvemex.hsbb.movie.ui.seat.SeatSelectionViewModel viewModel = mViewModel;

        // Mask 0x1e covers bits 1 to 4, that is, any reason to re-read view-model fields. A change
        // that sets only bit 0 (the title) skips straight to executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0) {

            // Mask 0x1a combines the selected-seat list (0x2), a new model (0x8) and full
            // invalidate (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableSeatSelectData
                    viewModelObservableSeatSelectData = viewModel.observableSeatSelectData;
                    // read viewModel.itemSeatSelect
                    viewModelItemSeatSelect = viewModel.itemSeatSelect;
                }
                // The listener on slot 1 moves to the current list, or is removed when the list is
                // null, so later edits to the list come back through onFieldChange as bit 0x2.
                updateRegistration(1, viewModelObservableSeatSelectData);
            }
            // Mask 0x18 leaves out both list bits. clickChange is a plain field, so it is re-read
            // only for a new model or a full invalidate.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickChange
                    viewModelClickChange = viewModel.clickChange;
                }
            }
            // Mask 0x1c pairs the price list (0x4) with 0x8 and 0x10. A price-list change alone
            // gives 0x4 & 0x18 = 0, so the click block is skipped.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.areaPrice
                    viewModelAreaPrice = viewModel.areaPrice;
                    // read viewModel.observablePriceData
                    viewModelObservablePriceData = viewModel.observablePriceData;
                }
                updateRegistration(2, viewModelObservablePriceData);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The price adapter is built from the item binding and the list. The nulls for
            // adapter, item ids, view holder factory and diff config leave those choices to the
            // library.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.areaPriceList, viewModelAreaPrice, viewModelObservablePriceData, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.fenvemex.hsbb.movie.ui.seat.AreaPriceItemViewModel>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super com.fenvemex.hsbb.movie.ui.seat.AreaPriceItemViewModel>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<com.fenvemex.hsbb.movie.ui.seat.AreaPriceItemViewModel>) null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnChange, viewModelClickChange, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The selected-ticket list is rebound from its own item binding and list, under the
            // same 0x1a condition that re-read them.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.selectedTicketList, viewModelItemSeatSelect, viewModelObservableSeatSelectData, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.fenvemex.hsbb.movie.ui.seat.SeatSelectedItemViewModel>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super com.fenvemex.hsbb.movie.ui.seat.SeatSelectedItemViewModel>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<com.fenvemex.hsbb.movie.ui.seat.SeatSelectedItemViewModel>) null);
        }
        // The included binding runs after this one on every pass, even when none of this binding's
        // bits were set.
        executeBindingsOn(includeTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitleLayout
        flag 1 (0x2L): viewModel.observableSeatSelectData
        flag 2 (0x4L): viewModel.observablePriceData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
