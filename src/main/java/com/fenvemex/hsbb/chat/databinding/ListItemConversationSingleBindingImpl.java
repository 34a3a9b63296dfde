/*
 * Keeps a conversation row in sync with its ConversationListItem. The item's user field is
 * observed in slot 0 and its userHead field in slot 1. A change in either field, a new item or a
 * full invalidate sets a dirty bit. executeBindings then redoes only the parts whose mask matches:
 * the name for user, the bitmap for userHead, and the check box and row handlers only for a new
 * item or a full invalidate.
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
 * Binds one row of the conversation list to a ConversationListItem: the head picture, the user's
 * display name, the check box (multi-select only) and the row tap. Dirty bits: 0x1 user, 0x2
 * userHead, 0x4 item replaced, 0x8 full invalidate.
 */
public class ListItemConversationSingleBindingImpl extends ListItemConversationSingleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListItemConversationSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots hold the root and the three bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemConversationSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: the user and userHead observables.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkSelect.setTag(null);
        this.imgHead.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside all three masks (0xd, 0xe and 0xc), so a full pass redoes every
                // part.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; the cast throws for an object that is not a
        // ConversationListItem.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.chat.ui.member.ConversationListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.chat.ui.member.ConversationListItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes count; localFieldId 0 (user) sets 0x1, and any other id sets
        // 0x2 (userHead).
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means changes made during the pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.fenvemex.hsbb.chat.ui.member.ConversationListItem viewModel = this.viewModel;
        // 0xd covers a user change, a new item and a full invalidate. For example, userHead.set()
        // gives 0x2, which fails this test and passes 0xe, so only the bitmap is redrawn.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.ObservableField<cn.jpush.im.android.api.model.UserInfo> user = viewModel == null ? null : viewModel.user;
            // Registering the current field, or null, stops observing the field of an earlier
            // item.
            updateRegistration(0, user);
            cn.jpush.im.android.api.model.UserInfo userGet = user == null ? null : user.get();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, userGet == null ? null : userGet.getDisplayName());
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.ObservableField<android.graphics.Bitmap> userHead = viewModel == null ? null : viewModel.userHead;
            updateRegistration(1, userHead);
            // A null field or a null bitmap clears the image.
            this.imgHead.setImageBitmap(userHead == null ? null : userHead.get());
        }
        // This runs only with a non-null item; a null item leaves the check box and the row
        // handlers as they were.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            this.checkSelect.setVisibility(viewModel.isSingleCheck ? View.GONE : View.VISIBLE);
            // Each change in check state sends the new boolean to checkCommand of the item
            // captured here; setting the listener does not fire it.
            this.checkSelect.setOnCheckedChangeListener((button, checked) -> viewModel.checkCommand.execute(checked));
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModel.clickComand, false);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
