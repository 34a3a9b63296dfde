/*
 * Binds the activity_chat layout by pulling nine views out of the inflated tree by position and
 * handing them to the abstract parent. It then runs the rebind cycle. The layout has no variables
 * or observed fields, so a rebind only reads and clears the dirty flags under the object lock.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.chat.R;

public class ActivityChatBindingImpl extends ActivityChatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, covering slots 1 to 8. Slot 0, cast
        // to ChatView below, has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_top_view, 1);
        sViewsWithIds.put(R.id.ek_bar, 2);
        sViewsWithIds.put(R.id.jmui_menu_title_bar, 3);
        sViewsWithIds.put(R.id.jmui_return_btn, 4);
        sViewsWithIds.put(R.id.jmui_title, 5);
        sViewsWithIds.put(R.id.jmui_group_num_tv, 6);
        sViewsWithIds.put(R.id.btn_chat_setting, 7);
        sViewsWithIds.put(R.id.lv_chat, 8);
    }

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (com.fenvemex.hsbb.chat.views.ChatView) bindings[0]
            , (com.fenvemex.hsbb.chat.views.XhsEmoticonsKeyBoard) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.fenvemex.hsbb.chat.views.DropDownListView) bindings[8]
            );
        // Clears the tag used to locate this view, then tags the root with this binding so a later
        // bind on the same view can find it.
        this.chatView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets; any nonzero value counts as pending.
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
        // Reads and clears the flags under the lock so a change during the rebind schedules
        // another pass; there are no expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
