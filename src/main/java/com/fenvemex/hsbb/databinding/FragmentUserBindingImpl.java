/*
 * Connects the user-center layout to a UserCenterFragmentViewModel. It maps the 23 views of the
 * inflated tree and keeps a bitmask of what has changed. On each rebind it pushes four counts, a
 * red-dot visibility and seven click commands into the views. The dirty bits are 0x1 for the
 * msgRedVisible field, 0x2 for the fansNumData field, 0x4 for a new view model and 0x8 for a full
 * invalidate. The setters and field-change callbacks only set bits, and executeBindings later
 * reads and clears them, always inside synchronized(this).
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

/**
 * Concrete binding for the user layout; it writes the inherited view fields and the inherited
 * viewModel field.
 */
public class FragmentUserBindingImpl extends FragmentUserBinding {

    /**
     * No layouts are included from other files, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of seven views to slots 16–22 of the bindings array. Slots 1–15 hold the views
     * that executeBindings writes to, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pullzoom_scrollview, 16);
        sViewsWithIds.put(R.id.layout_top_info, 17);
        sViewsWithIds.put(R.id.layout_top_view, 18);
        sViewsWithIds.put(R.id.user_age, 19);
        sViewsWithIds.put(R.id.user_hobby, 20);
        sViewsWithIds.put(R.id.tabs, 21);
        sViewsWithIds.put(R.id.viewpager, 22);
    }

    /**
     * The RelativeLayout at slot 0 of the tree; beyond having its tag cleared it receives no
     * bindings.
     */
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8, so the
     * first pass still takes every branch.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root and fills a 23-slot array: index 0 is the root layout, 1–15 are
     * the bound views and 16–22 are the views listed in sViewsWithIds.
     */
    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the parent constructor declares its views. The
     * 2 is the number of observable fields tracked: msgRedVisible at local id 0 and fansNumData at
     * local id 1.
     */
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (com.google.android.material.tabs.TabLayout) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.fenvemex.hsbb.common.widget.ViewPagerNoSlide) bindings[22]
            );
        // Clears the tags of the 15 views that executeBindings writes to, once mapping no longer
        // needs them.
        this.cardCount.setTag(null);
        this.collectionCount.setTag(null);
        this.editInfo.setTag(null);
        this.goldCount.setTag(null);
        this.imgPhoto.setTag(null);
        this.ivMsgRedUser.setTag(null);
        this.layoutMyCollection.setTag(null);
        this.layoutMyOrder.setTag(null);
        this.layoutPeanutCode.setTag(null);
        this.llGold.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderCount.setTag(null);
        this.txtLevel.setTag(null);
        this.userName.setTag(null);
        this.userSignature.setTag(null);
        this.userSlidMenu.setTag(null);
        // Ties the root view to this binding so that a later bind lookup on the same root can find
        // it.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; it must come after every view field
        // is assigned, because executeBindings writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the mask. 0x8 alone selects every branch of executeBindings,
        // because each mask tested there (0xc, 0xd, 0xe, 0xf) contains 0x8.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x8 from invalidateAll, means a pass is still owed.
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
        // Only variable id 2 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false and leaves the binding untouched.
        if (2 == variableId) {
            setViewModel((com.fenvemex.hsbb.views.mine.UserCenterFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenvemex.hsbb.views.mine.UserCenterFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x4 reruns all three groups in executeBindings, since a new model brings new
        // commands, a new msgRedVisible field and a new fansNumData field.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property id 2 changed, then schedules the pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the first argument of updateRegistration in executeBindings: 0 for
        // msgRedVisible and 1 for fansNumData. A true return lets the base class schedule a pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMsgRedVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFansNumData((androidx.databinding.ObservableField<com.fenvemex.hsbb.bean.CommunityNumData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMsgRedVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelMsgRedVisible, int fieldId) {
        // Only a change reported with field id 0, the id an ObservableField sends when its value
        // is set, counts here. It sets bit 0x1 so that only the visibility branch reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFansNumData(androidx.databinding.ObservableField<com.fenvemex.hsbb.bean.CommunityNumData> ViewModelFansNumData, int fieldId) {
        // Same rule as the red-dot handler, but it sets bit 0x2 so that only the four count texts
        // are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the mask under the lock. A change that arrives while the views are
        // being written sets new bits for the next pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFansNumDataCollectionNum = null;
        java.lang.String viewModelFansNumDataZanNum = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickFollow = null;
        com.fenvemex.hsbb.views.mine.UserCenterFragmentViewModel viewModel = this.viewModel;
        java.lang.String viewModelFansNumDataFollowNum = null;
        java.lang.String viewModelFansNumDataFansNum = null;
        int viewModelMsgRedVisibleIvMsgRedUserAndroidViewVisibleViewInvisible = 0;
        com.fenvemex.hsbb.bean.CommunityNumData viewModelFansNumDataGet = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickFavorites = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickFans = null;
        java.lang.Boolean viewModelMsgRedVisibleGet = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickGreat = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickVipCenter = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelMsgRedVisible = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickSlidMenu = null;
        androidx.databinding.ObservableField<com.fenvemex.hsbb.bean.CommunityNumData> viewModelFansNumData = null;
        com.fenvemex.hsbb.common.binding.command.BindingCommand<java.lang.String> viewModelClickUser = null;

        // Example: after only msgRedVisible is set, the mask is 0x1. It passes 0xf and 0xd but not
        // 0xc or 0xe, so the commands and counts are neither reread nor rewritten.
        if ((dirtyFlags & 0xfL) != 0) {



                // Commands are read only when the model changed or everything is invalid. With a
                // null model they stay null, and null is what each onClickCommand below receives.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.clickFollow
                    viewModelClickFollow = viewModel.getClickFollow();
                    // read viewModel.clickFavorites
                    viewModelClickFavorites = viewModel.getClickFavorites();
                    // read viewModel.clickFans
                    viewModelClickFans = viewModel.getClickFans();
                    // read viewModel.clickGreat
                    viewModelClickGreat = viewModel.getClickGreat();
                    // read viewModel.clickVipCenter
                    viewModelClickVipCenter = viewModel.getClickVipCenter();
                    // read viewModel.clickSlidMenu
                    viewModelClickSlidMenu = viewModel.getClickSlidMenu();
                    // read viewModel.clickUser
                    viewModelClickUser = viewModel.getClickUser();
                }


                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.msgRedVisible
                            viewModelMsgRedVisible = viewModel.getMsgRedVisible();
                        }
                        // Points listener slot 0 at the field just read, or at null when there is
                        // no model, so a replaced field object stops driving
                        // onChangeViewModelMsgRedVisible.
                        updateRegistration(0, viewModelMsgRedVisible);


                        // A missing field and a null value both unbox to false below. The red dot
                        // then becomes INVISIBLE rather than GONE, so it keeps its space in the
                        // layout.
                        if (viewModelMsgRedVisible != null) {
                            // read viewModel.msgRedVisible.get()
                            viewModelMsgRedVisibleGet = viewModelMsgRedVisible.get();
                        }


                        // read safeUnbox(viewModel.msgRedVisible.get())
                        viewModelMsgRedVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMsgRedVisibleGet);

                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelMsgRedVisibleGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read safeUnbox(viewModel.msgRedVisible.get()) ? View.VISIBLE : View.INVISIBLE
                        viewModelMsgRedVisibleIvMsgRedUserAndroidViewVisibleViewInvisible = ((viewModelMsgRedVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.fansNumData
                            viewModelFansNumData = viewModel.getFansNumData();
                        }
                        // Same re-registration as slot 0, here for the fansNumData field in slot
                        // 1.
                        updateRegistration(1, viewModelFansNumData);


                        if (viewModelFansNumData != null) {
                            // read viewModel.fansNumData.get()
                            viewModelFansNumDataGet = viewModelFansNumData.get();
                        }


                        // counts stay 0 while no data is set
                        int collectionNum = 0;
                        int zanNum = 0;
                        int followNum = 0;
                        int fansNum = 0;
                        if (viewModelFansNumDataGet != null) {
                            // read viewModel.fansNumData.get().collectionNum
                            collectionNum = viewModelFansNumDataGet.getCollectionNum();
                            // read viewModel.fansNumData.get().zanNum
                            zanNum = viewModelFansNumDataGet.getZanNum();
                            // read viewModel.fansNumData.get().followNum
                            followNum = viewModelFansNumDataGet.getFollowNum();
                            // read viewModel.fansNumData.get().fansNum
                            fansNum = viewModelFansNumDataGet.getFansNum();
                        }
                        // String.valueOf gives the decimal text of each int; for example, a
                        // fansNum of 1205 becomes "1205".
                        viewModelFansNumDataCollectionNum = java.lang.String.valueOf(collectionNum);
                        viewModelFansNumDataZanNum = java.lang.String.valueOf(zanNum);
                        viewModelFansNumDataFollowNum = java.lang.String.valueOf(followNum);
                        viewModelFansNumDataFansNum = java.lang.String.valueOf(fansNum);
                }
        }
        // Views are written only after every value is computed; this group runs when bit 0x2, 0x4
        // or 0x8 is set.
        if ((dirtyFlags & 0xeL) != 0) {

            // Pairs each count with a view: fansNum goes to cardCount, followNum to
            // collectionCount, collectionNum to goldCount and zanNum to orderCount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardCount, viewModelFansNumDataFansNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectionCount, viewModelFansNumDataFollowNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goldCount, viewModelFansNumDataCollectionNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderCount, viewModelFansNumDataZanNum);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // clickUser is attached to four views (editInfo, imgPhoto, userName and
            // userSignature); each other command goes to a single view.
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.editInfo, viewModelClickUser, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgPhoto, viewModelClickUser, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutMyCollection, viewModelClickFollow, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutMyOrder, viewModelClickGreat, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layoutPeanutCode, viewModelClickFans, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llGold, viewModelClickFavorites, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.txtLevel, viewModelClickVipCenter, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.userName, viewModelClickUser, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.userSignature, viewModelClickUser, false);
            com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.userSlidMenu, viewModelClickSlidMenu, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs only when bit 0x1, 0x4 or 0x8 is set, so a counts-only change leaves the red
            // dot as it was.
            this.ivMsgRedUser.setVisibility(viewModelMsgRedVisibleIvMsgRedUserAndroidViewVisibleViewInvisible);
        }
    }
}
