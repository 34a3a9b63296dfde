/*
 * Binds one chat list row to a ChatListItemViewModel. Two observables are watched:
 * bitmapObservable supplies the avatar, and msgItemBean supplies the name, time, message text with
 * a status drawable, unread count and remind state. The view model's click and itemLongClick
 * commands go on the root RelativeLayout. Dirty bits 0x1 (bitmap changed), 0x2 (bean changed), 0x4
 * (view model replaced) and 0x8 (invalidateAll) are set by the callbacks and consumed by
 * executeBindings. That method groups its work by masks, so a change touches only the views that
 * depend on it, and it re-registers listeners on each pass so they follow the fields of the
 * current view model.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;

public class ListItemChatNewsBindingImpl extends ListItemChatNewsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only line_view is located by id, into slot 7 of the eight-slot bindings array; the other
        // seven views are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_view, 7);
    }

    public ListItemChatNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemChatNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots: 0 for bitmapObservable and 1 for msgItemBean. Slot 0 of
        // the bindings array is the root RelativeLayout.
        super(bindingComponent, root, 2
            , (com.fenvemex.hsbb.common.widget.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // lineView is left out here because it was found by id rather than by tag, and nothing is
        // bound to it.
        this.imgChatPhoto.setTag(null);
        this.imgNotRemind.setTag(null);
        this.rlRootView.setTag(null);
        this.txtChatMsg.setTag(null);
        this.txtChatName.setTag(null);
        this.txtChatNewsRed.setTag(null);
        this.txtChatTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask (0xc, 0xd, 0xe, 0xf), so a full invalidation refreshes
                // every view.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.fenvemex.hsbb.chat.ui.message.ChatListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.fenvemex.hsbb.chat.ui.message.ChatListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in the 0xc, 0xd and 0xe masks as well, since replacing the view model can
            // change the commands and both observable fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBitmapObservable((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 1 :
                return onChangeViewModelMsgItemBean((androidx.databinding.ObservableField<com.fenvemex.hsbb.chat.entity.ChatMsgItemBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBitmapObservable(androidx.databinding.ObservableField<android.graphics.Bitmap> ViewModelBitmapObservable, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new Bitmap lands here and only the
        // avatar branch (mask 0xd) runs again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMsgItemBean(androidx.databinding.ObservableField<com.fenvemex.hsbb.chat.entity.ChatMsgItemBean> ViewModelMsgItemBean, int fieldId) {
        // Same pattern for the message bean: bit 0x2 reruns only the 0xe branch, which reads the
        // bean's getters.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock; a notification arriving mid-pass sets new bits, and
        // another pass follows.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelMsgItemBeanMsgStatusBitmap = null;
        java.lang.String viewModelMsgItemBeanMsgName = null;
        java.lang.String viewModelMsgItemBeanMsgTime = null;
        java.lang.String viewModelMsgItemBeanMsgCount = null;
        int viewModelMsgItemBeanIsRemindViewVISIBLEViewGONE = 0;
        int viewModelMsgItemBeanMsgCountEmptyViewINVISIBLEViewVISIBLE = 0;
        androidx.databinding.ObservableField<com.fenvemex.hsbb.chat.entity.ChatMsgItemBean> viewModelMsgItemBeanField = null;
        com.fenvemex.hsbb.chat.ui.message.ChatListItemViewModel viewModel = mViewModel;
        java.lang.Object viewModelMsgItemBeanMsgContent = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelBitmapObservableField = null;
        boolean viewModelMsgItemBeanIsRemind = false;
        android.graphics.Bitmap viewModelBitmapObservableGet = null;
        com.fenvemex.hsbb.chat.entity.ChatMsgItemBean viewModelMsgItemBean = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand viewModelClick = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand viewModelItemLongClick = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Commands are re-read only when the view model itself changes or everything is
            // invalidated; bitmap or bean changes leave the click handlers alone.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.click
                        viewModelClick = viewModel.click;
                        // read ViewModel.itemLongClick
                        viewModelItemLongClick = viewModel.itemLongClick;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.bitmapObservable
                        viewModelBitmapObservableField = viewModel.bitmapObservable;
                    }
                    // Moves listener slot 0 to the current field, or clears it when the view model
                    // or its field is null.
                    updateRegistration(0, viewModelBitmapObservableField);


                    if (viewModelBitmapObservableField != null) {
                        // read ViewModel.bitmapObservable.get()
                        viewModelBitmapObservableGet = viewModelBitmapObservableField.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.msgItemBean
                        viewModelMsgItemBeanField = viewModel.msgItemBean;
                    }
                    // Same for slot 1: after a view model swap, the old msgItemBean stops reaching
                    // this binding.
                    updateRegistration(1, viewModelMsgItemBeanField);


                    if (viewModelMsgItemBeanField != null) {
                        // read ViewModel.msgItemBean.get()
                        viewModelMsgItemBean = viewModelMsgItemBeanField.get();
                    }


                    // When the bean is null, isRemind stays false and every text and the drawable
                    // stay null, so the row is cleared rather than left with old values.
                    if (viewModelMsgItemBean != null) {
                        // read ViewModel.msgItemBean.get().isRemind
                        viewModelMsgItemBeanIsRemind = viewModelMsgItemBean.isRemind();
                        // read ViewModel.msgItemBean.get().msgName
                        viewModelMsgItemBeanMsgName = viewModelMsgItemBean.getMsgName();
                        // read ViewModel.msgItemBean.get().msgStatusBitmap
                        viewModelMsgItemBeanMsgStatusBitmap = viewModelMsgItemBean.getMsgStatusBitmap();
                        // read ViewModel.msgItemBean.get().msgTime
                        viewModelMsgItemBeanMsgTime = viewModelMsgItemBean.getMsgTime();
                        // read ViewModel.msgItemBean.get().msgCount
                        viewModelMsgItemBeanMsgCount = viewModelMsgItemBean.getMsgCount();
                        // read ViewModel.msgItemBean.get().msgContent
                        viewModelMsgItemBeanMsgContent = viewModelMsgItemBean.getMsgContent();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelMsgItemBeanIsRemind) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read ViewModel.msgItemBean.get().isRemind ? View.VISIBLE : View.GONE
                    viewModelMsgItemBeanIsRemindViewVISIBLEViewGONE = ((viewModelMsgItemBeanIsRemind) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read StringUtils.isEmpty(ViewModel.msgItemBean.get().msgCount)
                    boolean viewModelMsgItemBeanMsgCountEmpty = StringUtils.isEmpty(viewModelMsgItemBeanMsgCount);

                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelMsgItemBeanMsgCountEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read StringUtils.isEmpty(ViewModel.msgItemBean.get().msgCount) ? View.INVISIBLE : View.VISIBLE
                    if (viewModelMsgItemBeanMsgCountEmpty) {

                            // Example: a null or zero-length msgCount gives INVISIBLE, which keeps
                            // the badge's space in the layout, while a count such as "3" gives
                            // VISIBLE.
                            viewModelMsgItemBeanMsgCountEmptyViewINVISIBLEViewVISIBLE = android.view.View.INVISIBLE;
                    }
                    else {

                            viewModelMsgItemBeanMsgCountEmptyViewINVISIBLEViewVISIBLE = android.view.View.VISIBLE;
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs under mask 0xd, that is, on a bitmap change, a view model swap or a full
            // invalidation; a null Bitmap is passed to the adapter unchanged.
            com.fenvemex.hsbb.common.binding.viewadapter.image.ViewAdapter.setLocalRoundBitmap(this.imgChatPhoto, viewModelBitmapObservableGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // imgNotRemind is VISIBLE when isRemind is true and GONE otherwise, including when the
            // bean is null.
            this.imgNotRemind.setVisibility(viewModelMsgItemBeanIsRemindViewVISIBLEViewGONE);
            com.fenvemex.hsbb.common.binding.viewadapter.edittext.ViewAdapter.setSpannableText(this.txtChatMsg, viewModelMsgItemBeanMsgContent);
            // The status drawable is applied after the text, both through the project's edittext
            // adapters, and it may be null.
            com.fenvemex.hsbb.common.binding.viewadapter.edittext.ViewAdapter.addTextLeftDrawable(this.txtChatMsg, viewModelMsgItemBeanMsgStatusBitmap);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtChatName, viewModelMsgItemBeanMsgName);
            // The same msgCount string serves as the badge text and, through isEmpty, also decides
            // the badge's visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtChatNewsRed, viewModelMsgItemBeanMsgCount);
            this.txtChatNewsRed.setVisibility(viewModelMsgItemBeanMsgCountEmptyViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtChatTime, viewModelMsgItemBeanMsgTime);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: with viewModel null, both commands are null, and each adapter receives null
            // for the root row.
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.rlRootView, viewModelItemLongClick);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlRootView, viewModelClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bitmapObservable
        flag 1 (0x2L): viewModel.msgItemBean
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): StringUtils.isEmpty(viewModel.msgItemBean.get().msgCount) ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): StringUtils.isEmpty(viewModel.msgItemBean.get().msgCount) ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): viewModel.msgItemBean.get().isRemind ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.msgItemBean.get().isRemind ? View.VISIBLE : View.GONE
    flag mapping end*/
}
