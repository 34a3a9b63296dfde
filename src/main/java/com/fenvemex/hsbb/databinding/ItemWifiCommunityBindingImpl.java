/*
 * Binds one WifiCommunityBean onto a list-item layout, filling four TextViews with the city name,
 * title, nickname and like count. The constructor maps the layout's views into an 8-slot array,
 * keeps the two views that have no public field (the root and the city text), and clears their
 * tags. It then schedules the first pass. setItemData and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes those bits and writes the text. The flag
 * word is shared between setters and the binding pass, so every access to it is synchronized.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.R;

public class ItemWifiCommunityBindingImpl extends ItemWifiCommunityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 hold views found by id; slots 0 to 4 are the views with binding
        // expressions, which mapBindings locates in the layout itself.
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.layut_userinfo, 6);
        sViewsWithIds.put(R.id.user_head_image, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemWifiCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, covering every index from 0 to 7 used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemWifiCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is watched, which is why onFieldChange always
        // returns false. The casts must follow the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, leaving the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        this.userName.setTag(null);
        this.userZan.setTag(null);
        setRootTag(root);
        // Guarantees the first pass writes all four texts even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already satisfies the 0x3 mask tested
                // in executeBindings.
                mDirtyFlags = 0x2L;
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
        // 19 is the id that setItemData also reports through notifyPropertyChanged. Any other id
        // returns false, signalling that the variable does not belong to this layout.
        if (19 == variableId) {
            setItemData((com.fenvemex.hsbb.common.entity.WifiCommunityBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.fenvemex.hsbb.common.entity.WifiCommunityBean ItemData) {
        // A null bean is accepted; the next pass then writes null texts and a count of "0".
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the same lock, so a flag set during this pass starts
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataCityName = null;
        java.lang.String itemDataTitle = null;
        java.lang.String itemDataNickName = null;
        int itemDataZanCnt = 0;
        com.fenvemex.hsbb.common.entity.WifiCommunityBean itemData = mItemData;
        java.lang.String javaLangStringItemDataZanCnt = null;

        // 0x3 combines a new bean (0x1) with a full invalidation (0x2); either one refreshes every
        // text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemData != null) {
                    // read itemData.cityName
                    itemDataCityName = itemData.getCityName();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                    // read itemData.nickName
                    itemDataNickName = itemData.getNickName();
                    // read itemData.zanCnt
                    itemDataZanCnt = itemData.getZanCnt();
                }


                // read String.valueOf(itemData.zanCnt)
                javaLangStringItemDataZanCnt = java.lang.String.valueOf(itemDataZanCnt);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemDataCityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, itemDataNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userZan, javaLangStringItemDataZanCnt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
