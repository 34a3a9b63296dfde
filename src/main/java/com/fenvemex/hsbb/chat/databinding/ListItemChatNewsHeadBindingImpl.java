/*
 * Keeps one chat-list header row in step with its view model. A new view model, or a set() on its
 * msgItemBean ObservableField, sets a dirty bit and requests a rebind. executeBindings then takes
 * the bits under the lock and rewrites the name, time, message and unread count from the bean. It
 * reattaches the click command only when the view model was replaced or the whole binding was
 * invalidated. Registration slot 0 tracks msgItemBean, so later changes to that field come back
 * through onFieldChange.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;

/**
 * Binds list_item_chat_news_head to a ChatListItemHeaderViewModel: the assistant's name, last
 * message, time and unread count, and a tap on the row. Dirty bits: 0x1 msgItemBean, 0x2 view
 * model replaced, 0x4 full invalidate.
 */
public class ListItemChatNewsHeadBindingImpl extends ListItemChatNewsHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take the slots after the bound ones (5 and 6);
        // bound views 0 to 4 are found through their binding tags.
        sViewsWithIds.put(R.id.img_chat_photo_assistant, 5);
        sViewsWithIds.put(R.id.line_view, 6);
    }

    public ListItemChatNewsHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots hold the root, the four bound text views and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemChatNewsHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the msgItemBean observable, registered in slot 0.
        super(bindingComponent, root, 1
            , (com.fenvemex.hsbb.common.widget.RoundImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings needed the binding tags only to locate these views, so they are cleared once
        // the fields hold the views.
        this.rlAssistant.setTag(null);
        this.txtAssistangUnread.setTag(null);
        this.txtChatMsgAssistant.setTag(null);
        this.txtChatNameAssistant.setTag(null);
        this.txtChatTimeAssistant.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks that executeBindings tests (0x7 and 0x6), so a full
                // pass rewrites the texts and the click handler.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted, and any other id returns false with nothing changed; an
        // object of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.chat.ui.message.ChatListItemHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.chat.ui.message.ChatListItemHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies any callbacks registered on this binding that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a whole-object change, BR._all as sent by ObservableField.set, marks the
                // bean dirty; other property ids are ignored.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that arrives during the pass
            // sets new bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.chat.ui.message.ChatListItemHeaderViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.fenvemex.hsbb.chat.entity.ChatMsgItemBean> viewModelMsgItemBeanField = null;
        com.fenvemex.hsbb.chat.entity.ChatMsgItemBean bean = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand viewModelClick = null;
        // 0x7 means a bean change, a new view model or a full invalidate. For example, a set() on
        // msgItemBean gives 0x1, which passes this test but fails the 0x6 test below.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelMsgItemBeanField = viewModel.msgItemBean;
                viewModelClick = viewModel.click;
            }
            // This runs even when the field is null, so the field of an earlier view model stops
            // being observed.
            updateRegistration(0, viewModelMsgItemBeanField);
            if (viewModelMsgItemBeanField != null) {
                bean = viewModelMsgItemBeanField.get();
            }
            // A null bean sets every text to null.
            String count = bean == null ? null : bean.getMsgCount();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtChatNameAssistant, bean == null ? null : bean.getMsgName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtChatTimeAssistant, bean == null ? null : bean.getMsgTime());
            com.fenvemex.hsbb.common.binding.viewadapter.edittext.ViewAdapter.setSpannableText(this.txtChatMsgAssistant, bean == null ? null : bean.getMsgContent());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAssistangUnread, count);
            // INVISIBLE keeps the badge's space in the row; a null or zero-length count hides it,
            // per StringUtils.isEmpty.
            this.txtAssistangUnread.setVisibility(com.blankj.utilcode.util.StringUtils.isEmpty(count) ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
        }
        // 0x6 skips plain bean updates. Its bits are a subset of 0x7, so viewModelClick has
        // already been read above whenever this branch runs.
        if ((dirtyFlags & 0x6L) != 0) {
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlAssistant, viewModelClick, false);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
