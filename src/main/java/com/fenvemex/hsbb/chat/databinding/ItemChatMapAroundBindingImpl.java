/*
 * Keeps a map-around list item in step with a ChatMapItemViewModel. Its itemClick command becomes
 * the click handler of the root RelativeLayout, and its isSelect observable decides whether
 * selectFlag is VISIBLE or GONE. Three dirty bits drive this: 0x1 when isSelect notifies, 0x2 when
 * the view model is replaced, and 0x4 on invalidateAll. executeBindings copies those bits under
 * the lock, rebinds the click handler only for 0x2 or 0x4, and re-reads isSelect for any bit. It
 * also re-registers its listener on the isSelect field of the current view model, so swapping view
 * models moves the subscription.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.BR;

public class ItemChatMapAroundBindingImpl extends ItemChatMapAroundBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts or id-only views; both views are reached through tags in
        // the two-slot bindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root view at slot 0 has no public field, yet it is the view that receives the click
     * command.
     */
    private final android.widget.RelativeLayout mboundView0;

    public ItemChatMapAroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemChatMapAroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for viewModel.isSelect.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectFlag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone makes every branch in executeBindings run, since it is part of
                // both the 0x6 and the 0x7 masks.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.chat.ui.chatting.ChatMapItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.fenvemex.hsbb.chat.ui.chatting.ChatMapItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration made, in executeBindings through
                // updateRegistration(0, ...).
                return onChangeViewModelIsSelect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelect(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSelect, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new isSelect value takes this path;
        // returning true asks the base class to schedule a rebind.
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
        // Copying and then zeroing under the lock means a notification arriving mid-bind sets
        // fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsSelect = null;
        com.fenvemex.hsbb.chat.ui.chatting.ChatMapItemViewModel viewModel = mViewModel;
        int viewModelIsSelectViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSelectField = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand viewModelItemClick = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: an isSelect change alone yields dirtyFlags 0x1, and 0x1 & 0x6 is 0, so the
            // click command is neither re-read nor reapplied.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.itemClick
                        viewModelItemClick = viewModel.itemClick;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isSelect
                        viewModelIsSelectField = viewModel.isSelect;
                    }
                    // Passing the current field moves the listener to it; if viewModel is null the
                    // field is null and the listener is dropped.
                    updateRegistration(0, viewModelIsSelectField);


                    // A null field or null value leaves viewModelIsSelect null, which safeUnbox
                    // turns into false, so selectFlag becomes GONE.
                    if (viewModelIsSelectField != null) {
                        // read ViewModel.isSelect.get()
                        viewModelIsSelect = viewModelIsSelectField.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isSelect.get())
                    boolean viewModelIsSelectSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelect);

                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsSelectSafeUnbox) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isSelect.get()) ? View.VISIBLE : View.GONE
                    viewModelIsSelectViewVISIBLEViewGONE = ((viewModelIsSelectSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Rebound whenever the view model changes, including to null, in which case a null
            // command is passed.
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: isSelect holding true gives View.VISIBLE, while false or null gives
            // View.GONE.
            this.selectFlag.setVisibility(viewModelIsSelectViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelect
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(viewModel.isSelect.get()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): safeUnbox(viewModel.isSelect.get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
