/*
 * Connects the slide-out menu layout to a MainActivityViewModel. One observable Boolean decides
 * whether the ivMsgRed dot is shown, and fourteen menu views get click commands taken from the
 * view model. setViewModel, invalidateAll or a change on the observed field each OR a bit into
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under the
 * object lock and, depending on which bits were set, recomputes the visibility, the click
 * commands, or both. The observed field is registered again on every visibility pass, so if the
 * view model hands back a different field, the listener moves to it.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.R;

public class LayoutSlidMenuBindingImpl extends LayoutSlidMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no expression are stored in slots 16 to 24 of the bindings
        // array. Slots 0 to 15 are filled from the layout's binding tags, which is why mapBindings
        // is asked for 25 slots in all.
        sViewsWithIds.put(R.id.card_count, 16);
        sViewsWithIds.put(R.id.order_count, 17);
        sViewsWithIds.put(R.id.gold_count, 18);
        sViewsWithIds.put(R.id.line_wifi_tools, 19);
        sViewsWithIds.put(R.id.tv_download, 20);
        sViewsWithIds.put(R.id.img_download, 21);
        sViewsWithIds.put(R.id.red_view_download, 22);
        sViewsWithIds.put(R.id.tv_feedback, 23);
        sViewsWithIds.put(R.id.my_feedback_arrow, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSlidMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 25 views indexed as
        // above. The private constructor then casts each slot to the type the parent constructor
        // expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutSlidMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch. Its single slot, 0, is
        // used for viewModel.msgRedVisible in executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (com.fenvemex.hsbb.common.widget.PointView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            );
        // Clearing the tags removes the values used to locate these views during mapBindings, so
        // they are not left on the views.
        this.aboutLayout.setTag(null);
        this.busLayout.setTag(null);
        this.imgSetting.setTag(null);
        this.ivMsgRed.setTag(null);
        this.layoutDownloadManager.setTag(null);
        this.layoutFavorite.setTag(null);
        this.layoutMyFeedback.setTag(null);
        this.layoutMyMessage.setTag(null);
        this.layoutMyOrder.setTag(null);
        this.layoutMynewOrder.setTag(null);
        this.layoutPeanutCode.setTag(null);
        this.layoutVipCenter.setTag(null);
        this.layoutWallet.setTag(null);
        this.llGold.setTag(null);
        this.llGoldMall.setTag(null);
        // Slot 0 is the root LinearLayout. The parent class has no field for it, so only this
        // class holds it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view so the binding can be looked up from
        // that view later. The invalidateAll call that follows replaces the all-ones start value
        // of mDirtyFlags with just 0x4.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens under this same lock, so bits set from
        // another thread are not lost between a read and a write.
        synchronized(this) {
                // 0x4 is the full-refresh bit. It lies inside both masks that executeBindings
                // tests (0x7 and 0x6), so the visibility and all click commands are recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including a lone 0x1 from the observed field, counts as pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2, the viewModel property, is accepted, matching
        // notifyPropertyChanged(2) in setViewModel. A value of another type for that id fails the
        // cast with a ClassCastException, and any other id leaves state unchanged and returns
        // false.
        boolean variableSet = true;
        // variable id of viewModel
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
        // Setting only bit 0x2 still refreshes both the dot and the click commands, because 0x2
        // lies in both 0x7 and 0x6. Null is accepted: the dot then becomes INVISIBLE and every
        // view is given a null command.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of property 2 are told first. requestRebind only schedules executeBindings and
        // does not run it at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot that updateRegistration(0, ...) in executeBindings gives to
        // msgRedVisible. No other slot exists because the field count is 1.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMsgRedVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMsgRedVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMsgRedVisible, int fieldId) {
        // fieldId 0 is the whole-value notification that ObservableField.set sends. Any other id
        // returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // Only bit 0x1 is set, so the next pass recomputes the visibility (0x1 is in
                    // 0x7) but keeps the click commands, since 0x1 is not in 0x6.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are read and reset in one locked step. A change that arrives while the
        // views are being updated sets new bits and causes another pass instead of being wiped
        // out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelMsgRedVisibleGet = null;
        int viewModelMsgRedVisibleViewVISIBLEViewINVISIBLE = 0;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickSettingCom = null;
        // The view model is read once into a local, so a setViewModel during this pass cannot mix
        // two view models.
        com.fenvemex.hsbb.views.MainActivityViewModel viewModel = this.viewModel;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickGoldCom = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickOperation2Com = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMsgRedVisible = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickOrderCom = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickCardCom = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickFeedbackCom = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickDownloadCom = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickCollectionCom = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickBusinessCom = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickMessageCom = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickWalletCom = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickNewOrderCom = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickVipCenterCom = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickAboutCom = null;

        // Any of bits 0x1, 0x2 or 0x4 means the dot's visibility must be worked out again.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the field stays null. Registering null on slot 0 then
                // drops any listener left on an earlier field.
                if (viewModel != null) {
                    // read viewModel.msgRedVisible
                    viewModelMsgRedVisible = viewModel.getMsgRedVisible();
                }
                // Registering slot 0 here routes later set calls on this field to onFieldChange.
                // If the view model now returns a different field object, the old one is
                // unregistered.
                updateRegistration(0, viewModelMsgRedVisible);


                // A null field or a null stored value leaves viewModelMsgRedVisibleGet null.
                if (viewModelMsgRedVisible != null) {
                    // read viewModel.msgRedVisible.get()
                    viewModelMsgRedVisibleGet = viewModelMsgRedVisible.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                // safeUnbox turns null into false. For example, Boolean.TRUE gives View.VISIBLE,
                // while FALSE or null gives View.INVISIBLE, which hides the dot but keeps its
                // space in the layout.
                if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelMsgRedVisibleGet)) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewModelMsgRedVisible.get() ? View.VISIBLE : View.INVISIBLE
                viewModelMsgRedVisibleViewVISIBLEViewINVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelMsgRedVisibleGet))) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            // Click commands are fetched only when the view model was replaced (0x2) or a full
            // refresh was asked for (0x4). A change to msgRedVisible alone keeps the commands
            // already installed.
            if((dirtyFlags & 0x6L) != 0) {
                // If viewModel is null, all fourteen commands stay null and are passed on as null
                // below.
                if (viewModel != null) {
                    viewModelClickBusinessCom = viewModel.getClickBusiness();
                    viewModelClickOperation2Com = viewModel.getClickOperation2();
                    viewModelClickCardCom = viewModel.getClickCard();
                    viewModelClickSettingCom = viewModel.getClickSetting();
                    viewModelClickCollectionCom = viewModel.getClickCollection();
                    viewModelClickOrderCom = viewModel.getClickOrder();
                    viewModelClickGoldCom = viewModel.getClickGold();
                    viewModelClickDownloadCom = viewModel.getClickDownload();
                    viewModelClickMessageCom = viewModel.getClickMessage();
                    viewModelClickNewOrderCom = viewModel.getClickNewOrder();
                    viewModelClickFeedbackCom = viewModel.getClickFeedback();
                    viewModelClickVipCenterCom = viewModel.getClickVipCenter();
                    viewModelClickWalletCom = viewModel.getClickWallet();
                    viewModelClickAboutCom = viewModel.getClickAbout();
                }
            }
        }
        // Uses the same 0x7 mask as the compute block, so the value applied is always the one just
        // computed, never the starting 0.
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivMsgRed.setVisibility(viewModelMsgRedVisibleViewVISIBLEViewINVISIBLE);
        }
        // Not every pairing matches by name: layoutPeanutCode receives clickCard and llGoldMall
        // receives clickOperation2.
        if ((dirtyFlags & 0x6L) != 0) {

            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.aboutLayout, viewModelClickAboutCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.busLayout, viewModelClickBusinessCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgSetting, viewModelClickSettingCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutDownloadManager, viewModelClickDownloadCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutFavorite, viewModelClickCollectionCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutMyFeedback, viewModelClickFeedbackCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutMyMessage, viewModelClickMessageCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutMyOrder, viewModelClickOrderCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutMynewOrder, viewModelClickNewOrderCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutPeanutCode, viewModelClickCardCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutVipCenter, viewModelClickVipCenterCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutWallet, viewModelClickWalletCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llGold, viewModelClickGoldCom, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llGoldMall, viewModelClickOperation2Com, false);
        }
    }
	// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.msgRedVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.msgRedVisible.get() ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): viewModel.msgRedVisible.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
