/*
 * Drives the bottom tab bar from a MainActivityViewModel. It attaches one click command to each of
 * five tab containers and shows or hides a message red dot from the model's observable
 * msgRedVisible flag. Three dirty bits coordinate the work: 0x1 when the observed flag changes,
 * 0x2 when a new model is set, and 0x4 for full invalidation. executeBindings re-reads the click
 * commands only on 0x2 or 0x4. On any bit it re-reads and re-registers the observable flag, so a
 * change to that flag alone updates only the dot. updateRegistration ties the flag to
 * onFieldChange, so later changes re-enter this cycle through requestRebind.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvemex.hsbb.R;

public class LayoutMainBottomTabBindingImpl extends LayoutMainBottomTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 17 are views found by id; slots 0 to 6 are the root and the views with
        // bindings.
        sViewsWithIds.put(R.id.main_connect_img, 7);
        sViewsWithIds.put(R.id.text_connect, 8);
        sViewsWithIds.put(R.id.main_news_icon, 9);
        sViewsWithIds.put(R.id.text_news, 10);
        sViewsWithIds.put(R.id.main_chat_icon, 11);
        sViewsWithIds.put(R.id.text_chat, 12);
        sViewsWithIds.put(R.id.red_point_chat_view, 13);
        sViewsWithIds.put(R.id.main_card_icon, 14);
        sViewsWithIds.put(R.id.text_card, 15);
        sViewsWithIds.put(R.id.main_user_icon, 16);
        sViewsWithIds.put(R.id.text_user, 17);
    }

    public LayoutMainBottomTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, covering indices 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutMainBottomTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is reserved for the observed msgRedVisible field. Slot 0 is the
        // root LinearLayout, and slot 1 is the wifi tab container.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (com.fenvemex.hsbb.common.widget.PointView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the lookup tags on the seven views that receive bindings.
        this.ivMsgRedMain.setTag(null);
        this.mainBottomBarLy.setTag(null);
        this.mainBtnCardLayout.setTag(null);
        this.mainBtnChatLayout.setTag(null);
        this.mainBtnInflowLayout.setTag(null);
        this.mainBtnUserLayout.setTag(null);
        this.mainBtnWifiLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x6 masks, so a full invalidation refreshes
                // visibility and every click command.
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
        boolean variableSet = true;
        // 2 is the same id that setViewModel reports through notifyPropertyChanged; any other id
        // is rejected with false.
        if (2 == variableId) {
            setViewModel((com.fenvemex.hsbb.views.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.views.MainActivityViewModel ViewModel) {
        // A new model sets 0x2, which both reloads the commands and moves the observable
        // registration to the new model's flag.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the msgRedVisible field registered through updateRegistration(0, ...);
        // no other slot exists.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMsgRedVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMsgRedVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMsgRedVisible, int fieldId) {
        // Only fieldId 0 marks the red dot dirty. Returning true tells the base class a rebind is
        // needed, and returning false ignores the change.
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so flags raised during the pass trigger a new
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelMsgRedVisibleGet = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickNewsTab = null;
        int viewModelMsgRedVisibleViewVISIBLEViewINVISIBLE = 0;
        com.fenvemex.hsbb.views.MainActivityViewModel viewModel = mViewModel;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickMetroTab = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickWifiTab = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickShopTab = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickChatTab = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMsgRedVisible = null;
        boolean viewModelMsgRedVisibleGetBoolean = false;

        // 0x7 means any of the three bits is set.
        if ((dirtyFlags & 0x7L) != 0) {


                // Commands are fetched only for a new model or a full invalidation, not when just
                // the red-dot flag changed.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::clickNewsTab
                            viewModelClickNewsTab = viewModel.getClickNewsTab();
                            // read viewModel::clickMetroTab
                            viewModelClickMetroTab = viewModel.getClickMetroTab();
                            // read viewModel::clickWifiTab
                            viewModelClickWifiTab = viewModel.getClickWifiTab();
                            // read viewModel::clickShopTab
                            viewModelClickShopTab = viewModel.getClickShopTab();
                            // read viewModel::clickChatTab
                            viewModelClickChatTab = viewModel.getClickChatTab();
                        }
                }
                // read viewModel.msgRedVisible
                viewModelMsgRedVisible = (viewModel != null) ? viewModel.getMsgRedVisible() : null;
                // Moves the slot-0 listener to the current model's field. With a null model, the
                // field is null and nothing stays registered.
                updateRegistration(0, viewModelMsgRedVisible);


                if (viewModelMsgRedVisible != null) {
                    // read viewModel.msgRedVisible.get()
                    viewModelMsgRedVisibleGet = viewModelMsgRedVisible.get();
                }


                // read ViewModelMsgRedVisibleGet
                viewModelMsgRedVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMsgRedVisibleGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMsgRedVisibleGetBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewModelMsgRedVisibleGet ? View.VISIBLE : View.INVISIBLE
                viewModelMsgRedVisibleViewVISIBLEViewINVISIBLE = ((viewModelMsgRedVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any bit; for example, a flag change alone (0x1) updates only this
            // visibility.
            this.ivMsgRedMain.setVisibility(viewModelMsgRedVisibleViewVISIBLEViewINVISIBLE);
        }
        // Only under 0x2 or 0x4. With a null model, every command passed is null.
        if ((dirtyFlags & 0x6L) != 0) {

            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mainBtnCardLayout, viewModelClickShopTab, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mainBtnChatLayout, viewModelClickChatTab, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mainBtnInflowLayout, viewModelClickNewsTab, false);
            // The user tab container receives clickMetroTab, just as the card container receives
            // clickShopTab and the inflow container receives clickNewsTab.
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mainBtnUserLayout, viewModelClickMetroTab, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mainBtnWifiLayout, viewModelClickWifiTab, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.msgRedVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
