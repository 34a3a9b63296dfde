/*
 * Links the conversation list's RecyclerView to a ChatMsgVIewModel. setViewModel or invalidateAll
 * set a bit and request a rebind. executeBindings moves the list observation to the view model's
 * current observableList and, when a view model exists, sets the adapter from itemBinding and that
 * list. Changes to the watched list return through onFieldChange as bit 0x1 and trigger the same
 * step again.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.BR;

/**
 * Binds activity_chat_list to a ChatMsgVIewModel: the list shows observableList with
 * itemBinding. Dirty bits: 0x1 observableList, 0x2 view model replaced, 0x4 full invalidate.
 */
public class ActivityChatListBindingImpl extends ActivityChatListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ActivityChatListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has a single view slot, and the RecyclerView itself is the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observable list, watched as field 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recyclerChatNews.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone makes the next pass redo everything, so the mask is assigned
                // rather than ORed.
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
        // There is no include, so only this binding's own bits count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.chat.ui.message.ChatMsgVIewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.chat.ui.message.ChatMsgVIewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Any change to field 0 sets 0x1, whatever the fieldId. The group setting binding, by
            // contrast, reacts only to BR._all.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.chat.ui.message.ChatMsgVIewModel viewModel = this.viewModel;
        androidx.databinding.ObservableList<com.fenvemex.hsbb.common.base.MultiItemViewModel> viewModelObservableList = null;
        // 0x7 means any bit at all causes a rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelObservableList = viewModel.observableList;
            }
            // Watches the current list, or stops watching when the view model or its list is null.
            // Without this step, later list changes would not reach onFieldChange.
            updateRegistration(0, viewModelObservableList);
            // With a null view model the adapter is left as it was. The null arguments leave the
            // adapter, item ids, view holder factory and diff config to the library's defaults.
            if (viewModel != null) {
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerChatNews, viewModel.itemBinding,
                        viewModelObservableList, null, null, null, null);
            }
        }
    }
    /**
     * All bits start set, so bindings count as pending until the first pass clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
