/*
 * Links the group setting screen's rows to a ChatGroupSettingViewModel through a dirty-bit mask.
 * setViewModel and invalidateAll set bits and request a rebind. executeBindings takes and clears
 * the bits under the lock. When the view model or full-invalidate bit is set and a view model
 * exists, it attaches six click commands. The title include is invalidated, rebound and given the
 * lifecycle owner along with this binding, and its changes come back as bit 0x1.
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
 * Binds activity_chat_group_setting to a ChatGroupSettingViewModel: each row runs its command
 * (name, description, notice, members, add a member, leave). Dirty bits: 0x1 title include,
 * 0x2 view model replaced, 0x4 full invalidate.
 */
public class ActivityChatGroupSettingBindingImpl extends ActivityChatGroupSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 view slots. Slot 7 holds the title include, which is placed inside the root in slot
        // 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"new_common_back_layout"},
            new int[] {7},
            new int[] {com.fenvemex.hsbb.common.R.layout.new_common_back_layout});
        // Views that have ids but no expressions go in slots 8 to 12, so mapBindings can find them
        // by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_group_person, 8);
        sViewsWithIds.put(R.id.text_group_name_content, 9);
        sViewsWithIds.put(R.id.text_group_info, 10);
        sViewsWithIds.put(R.id.text_group_notice_content, 11);
        sViewsWithIds.put(R.id.btn_no_disturb, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatGroupSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 13-slot array using the two tables
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityChatGroupSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title include, watched as field 0. The slot casts must follow the
        // parent constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textGroupName.setTag(null);
        this.textGroupInfoTitle.setTag(null);
        this.textGroupNotice.setTag(null);
        this.textGroupNumber.setTag(null);
        this.btnAddPerson.setTag(null);
        this.btnLeaveGroup.setTag(null);
        setRootTag(root);
        // Starts from a full invalidate, so the first pass attaches every command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: bit 0x4 alone makes the next pass do all the work.
                mDirtyFlags = 0x4L;
        }
        // The include is marked too, so it rebinds fully in the same pass.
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
        // Bindings are pending if this binding's own bits are set or the include has work left.
        return layoutTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted. Any other id returns false so the caller can tell the
        // variable is not handled here.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.chat.ui.setting.ChatGroupSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.chat.ui.setting.ChatGroupSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-attach the commands from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a BR._all change of the include sets 0x1. Other field changes return false and set
        // nothing.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means bits set while the bindings run
            // are kept for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.chat.ui.setting.ChatGroupSettingViewModel viewModel = this.viewModel;
        // 0x6 is 0x2|0x4, so a pass caused only by the include (0x1) skips the commands. A null
        // view model also skips them, so listeners attached earlier stay on the views.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textGroupName, viewModel.groupNameCommand, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textGroupInfoTitle, viewModel.groupDescriptCommand, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textGroupNotice, viewModel.groupNoticeCommand, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.textGroupNumber, viewModel.groupMemberCommand, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnAddPerson, viewModel.groupAddCommand, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnLeaveGroup, viewModel.leaveCommand, false);
        }
        // The include is bound on every pass, whatever bits were set.
        executeBindingsOn(layoutTitle);
    }
    /**
     * All bits start set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
