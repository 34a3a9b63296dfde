/*
 * Binds the activity_chat_group_edit layout, resolving its views and the included title bar from
 * the inflated tree. On each rebind it attaches the view model's edit command as a text-change
 * listener on the notice field. Three dirty bits drive the cycle: 0x1 for a change in the title
 * binding, 0x2 for a new view model and 0x4 for a full invalidation. Invalidation, pending checks,
 * lifecycle owner and execution are all passed on to the title binding as well.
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
import com.fenvemex.hsbb.common.R;

public class ActivityChatGroupEditBindingImpl extends ActivityChatGroupEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares seven binding slots and says the view in slot 0 contains one include, the title
        // layout, placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"new_common_back_layout"},
            new int[] {2},
            new int[] {R.layout.new_common_back_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by id; slot 1, the notice EditText, has no entry here.
        sViewsWithIds.put(com.fenvemex.hsbb.chat.R.id.edit_group_name, 3);
        sViewsWithIds.put(com.fenvemex.hsbb.chat.R.id.layout_edit_notice, 4);
        sViewsWithIds.put(com.fenvemex.hsbb.chat.R.id.text_count, 5);
        sViewsWithIds.put(com.fenvemex.hsbb.chat.R.id.text_admin_edit, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatGroupEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChatGroupEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the title binding is watched as field 0, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.fenvemex.hsbb.common.widget.ClearableEditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the lookup tags on the bound views, the notice field and the root LinearLayout,
        // then tags the root with this binding.
        this.editGroupNotice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means everything is stale. Example: flags become 0x4, and 0x4 & 0x6 = 0x4 in
                // executeBindings, so the listener is attached again.
                mDirtyFlags = 0x4L;
        }
        // The title binding is invalidated too, since its bindings run inside this binding's
        // executeBindings.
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
        // Also pending when only the included title binding has work queued.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id leaves everything unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.chat.ui.edit.ChatGroupEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvemex.hsbb.chat.ui.edit.ChatGroupEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2 under the same lock executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's viewModel property, then schedules the rebind that
        // reads the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included title binding uses the same lifecycle owner as this one.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included title binding; no other field id is watched.
                return onChangeLayoutTitle((com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding LayoutTitle, int fieldId) {
        // Only a whole-object change of the title binding (BR._all) sets 0x1; other field ids
        // return false and change no flags.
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
        // Copies and clears the flags under the lock, so a change made during this pass sets fresh
        // bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.common.binding.command.BindingCommand<String> viewModelEditChangeCommand = null;
        com.fenvemex.hsbb.chat.ui.edit.ChatGroupEditViewModel viewModel = this.viewModel;

        // Runs when the model changed (0x2) or everything was invalidated (0x4). Example: flags
        // 0x1 alone give 0x1 & 0x6 = 0, so only the title rebinds.
        if ((dirtyFlags & 0x6L) != 0) {
                // Without a view model the command stays null, and that null is what reaches the
                // adapter.
                if (viewModel != null) {
                    // read viewModel.editChangeCommand
                    viewModelEditChangeCommand = viewModel.editChangeCommand;
                }
        }
        // Same mask as above, so the listener is attached whenever the command was read.
        if ((dirtyFlags & 0x6L) != 0) {
            com.fenvemex.hsbb.common.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.editGroupNotice, viewModelEditChangeCommand);
        }
        // The title binding's pending work runs at the end of every pass, whichever bits were set.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
