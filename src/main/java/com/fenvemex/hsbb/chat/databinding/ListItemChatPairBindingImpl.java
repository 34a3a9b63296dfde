/*
 * Builds the card binding by placing nine id'd views into fixed slots of the array from
 * mapBindings and passing them to the base constructor. With no variables or observed fields,
 * setVariable and onFieldChange reject every input. A binding pass only clears the dirty flag, so
 * the views keep whatever other code writes into them.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.R;

/**
 * Binds list_item_chat_pair: no variables, the views by id (ChatPairAdapter fills them).
 */
public class ListItemChatPairBindingImpl extends ListItemChatPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and the ids take slots 1 to 9; the constructor must read each view
        // from the slot it is registered under here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_pair_top, 1);
        sViewsWithIds.put(R.id.img_chat_pair_photo, 2);
        sViewsWithIds.put(R.id.img_sex, 3);
        sViewsWithIds.put(R.id.txt_similarity, 4);
        sViewsWithIds.put(R.id.layout_pair_msg, 5);
        sViewsWithIds.put(R.id.txt_chat_pair_name, 6);
        sViewsWithIds.put(R.id.txt_synopsis, 7);
        sViewsWithIds.put(R.id.txt_pair_reason, 8);
        sViewsWithIds.put(R.id.img_chat_dialogue, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemChatPairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots hold the root and the nine id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemChatPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so bindings[9]
        // (img_chat_dialogue) comes first, not bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // The root is kept as mboundView0 because the base class has no field for it; its tag is
        // cleared before setRootTag stores the binding there.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist in this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write; clearing the flag is what makes hasPendingBindings return
            // false after the pass.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
