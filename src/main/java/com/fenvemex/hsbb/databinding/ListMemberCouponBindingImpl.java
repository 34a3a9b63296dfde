/*
 * Maps the 17 views of list_member_coupon into the fields of its parent class and binds no data.
 * The static table gives each view id a slot, and mapBindings fills an 18-slot array from the
 * inflated tree. The constructor then passes slots 1 to 17 up in order. The dirty flag has a
 * single bit. executeBindings only clears it, so a pass changes no view.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.R;

/**
 * Keeps no field for the root view. Slot 0 is only used to clear the root's tag.
 */
public class ListMemberCouponBindingImpl extends ListMemberCouponBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every mapped view comes from this layout's own tree.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids are listed in the same order as the super constructor's parameters, so slot n feeds
        // the nth view argument.
        sViewsWithIds.put(R.id.coupon_name, 1);
        sViewsWithIds.put(R.id.day, 2);
        sViewsWithIds.put(R.id.dis_price, 3);
        sViewsWithIds.put(R.id.gap, 4);
        sViewsWithIds.put(R.id.hour_minute_second, 5);
        sViewsWithIds.put(R.id.img_flash_sale, 6);
        sViewsWithIds.put(R.id.img_member_coupon_photo, 7);
        sViewsWithIds.put(R.id.img_member_label, 8);
        sViewsWithIds.put(R.id.img_top, 9);
        sViewsWithIds.put(R.id.item_root, 10);
        sViewsWithIds.put(R.id.layout_count_down, 11);
        sViewsWithIds.put(R.id.layout_normal_coupon, 12);
        sViewsWithIds.put(R.id.price, 13);
        sViewsWithIds.put(R.id.return_currency, 14);
        sViewsWithIds.put(R.id.sell_price, 15);
        sViewsWithIds.put(R.id.txt_flower_coin_label, 16);
        sViewsWithIds.put(R.id.txt_sell_out, 17);
    }

    public ListMemberCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: slot 0 for the root plus one for each of the 17 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ListMemberCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Runs after the root's plain tag has been cleared, and links the root view to this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It replaces the all-ones start value.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bit is the whole pass. After it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
