/*
 * Turns a ConversationListViewModel into the state of the conversation list screen. setViewModel
 * and list-change callbacks set bits in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits in one locked step and reapplies only the parts those bits touch.
 * Slot 0 is the title include and slot 1 is the view model's userInfos list, which is registered
 * again on each pass that touches it so that the observed list follows the current view model. The
 * title include is rebound last in each pass.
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
 * Binds activity_conversation_list to a ConversationListViewModel: the list shows userInfos with
 * itemBinding, the search box reports its text to searchCommand and the "find people" text runs
 * searchUserCommand. Dirty bits: 0x1 title include, 0x2 userInfos, 0x4 view model replaced, 0x8
 * full invalidate.
 */
public class ActivityConversationListBindingImpl extends ActivityConversationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all. The root at 0 contains the include, whose binding lands at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"new_common_back_layout"},
            new int[] {4},
            new int[] {com.fenvemex.hsbb.common.R.layout.new_common_back_layout});
        // Id-only views take slots 5 to 9. Slots 1 to 3 are the views with bound expressions,
        // which mapBindings finds by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_select_info, 5);
        sViewsWithIds.put(R.id.text_select_count, 6);
        sViewsWithIds.put(R.id.btn_sure, 7);
        sViewsWithIds.put(R.id.layout_default, 8);
        sViewsWithIds.put(R.id.layout_conversation, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityConversationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityConversationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the title include and 1 for userInfos.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings read to find these views, leaving them free for the app's
        // own use.
        this.editSearch.setTag(null);
        this.textSearchUser.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        // Starts the first full pass, which sets the adapter and the listeners if a view model is
        // already present when it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both executeBindings masks, so a full invalidate redoes the
                // list and the listeners alike.
                mDirtyFlags = 0x8L;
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
        return layoutTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True only for BR.viewModel; any other id returns false and changes nothing. A value of
        // the wrong type makes the cast throw.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.chat.ui.member.ConversationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.chat.ui.member.ConversationListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside both masks in executeBindings, so replacing the model rewires the
            // list and the listeners.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding itself that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the pass, so several setter calls made before it runs collapse into one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The include only counts when it changes as a whole; a single field change inside
                // it is left to the include.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            // Any callback from the observed userInfos list marks the list dirty, whatever fieldId
            // it carries.
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        // Takes a snapshot and clears the flags under the lock. A change that lands while the
        // views are being updated then sets fresh bits and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.chat.ui.member.ConversationListViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableArrayList<com.fenvemex.hsbb.chat.ui.member.ConversationListItem> viewModelUserInfos = null;
        // 0xe covers a list change, a replaced view model and a full invalidate. Example: adding
        // an item to userInfos sets 0x2; since 0x2 & 0xe is nonzero, the adapter is set again,
        // while 0x2 & 0xc is zero, so the listeners below are left alone.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                viewModelUserInfos = viewModel.userInfos;
            }
            // Points slot 1 at the current list. With a null view model this passes null, and the
            // binding stops listening to the old list.
            updateRegistration(1, viewModelUserInfos);
            if (viewModel != null) {
                // Builds the list adapter from itemBinding and the items; the trailing nulls
                // supply no value for the adapter's remaining parameters.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.listView, viewModel.itemBinding,
                        viewModelUserInfos, null, null, null, null);
            }
        }
        // 0xc covers only a replaced view model and a full invalidate, because the listeners
        // depend on which model is set, not on the list contents.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            com.fenvemex.hsbb.common.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.editSearch, viewModel.searchCommand);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textSearchUser, viewModel.searchUserCommand, false);
        }
        // The include's bindings run after this layout's on every pass.
        executeBindingsOn(layoutTitle);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-invalidate bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
