/*
 * Fills an official-topic item view from one ChatNewsListResult: its image, explain text and push
 * date go into an ImageView and two TextViews. Setting the variable, directly or through
 * setVariable, marks bit 0x1 dirty and requests a rebind, while invalidateAll marks bit 0x2.
 * executeBindings later copies and clears those bits under the object lock. It reads the result's
 * getters only when one of them is set, then pushes the values to the views. The fixed
 * width/height ratio of the image is applied only on a full invalidation, because it never depends
 * on the variable.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.BR;
import com.fenvemex.hsbb.chat.R;

public class IncludeItemOfficialTopicBindingImpl extends IncludeItemOfficialTopicBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts. Only txt_topic_zan is found by id rather than by tag, and
        // it lands in slot 4 of the five-slot bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_topic_zan, 4);
    }

    public IncludeItemOfficialTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeItemOfficialTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, so onFieldChange never has work to do. Slots 0 to 3
        // hold the root LinearLayout and the image, title and time views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The tags of the mapped views are reset to null once mapBindings has located them.
        this.layoutTop.setTag(null);
        this.topImage.setTag(null);
        this.topTitle.setTag(null);
        this.topicTime.setTag(null);
        setRootTag(root);
        // Forces the first bind, so the views are populated even before a ChatNewsListResult is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x2 alone stands for rebinding everything, and
                // the 0x3 masks in executeBindings include it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller this binding does not accept
        // that variable.
        if (BR.ChatNewsListResult == variableId) {
            setChatNewsListResult((com.fenvemex.hsbb.common.entity.ChatNewsListResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatNewsListResult(com.fenvemex.hsbb.common.entity.ChatNewsListResult ChatNewsListResult) {
        this.chatNewsListResult = ChatNewsListResult;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ChatNewsListResult);
        // The notify informs property listeners; the rebind is only scheduled here, not run.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during binding re-marks the
        // flags and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String clChatNewsListResultPushDate = null;
        java.lang.String clChatNewsListResultExplain = null;
        com.fenvemex.hsbb.common.entity.ChatNewsListResult clChatNewsListResult = chatNewsListResult;
        java.lang.String clChatNewsListResultImg = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null result all three strings stay null, so the image URI and both texts
                // are bound to null rather than skipped.
                if (clChatNewsListResult != null) {
                    // read ChatNewsListResult.pushDate
                    clChatNewsListResultPushDate = clChatNewsListResult.getPushDate();
                    // read ChatNewsListResult.explain
                    clChatNewsListResultExplain = clChatNewsListResult.getExplain();
                    // read ChatNewsListResult.img
                    clChatNewsListResultImg = clChatNewsListResult.getImg();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: setting only a new result gives dirtyFlags 0x1, and 0x1 & 0x2 is 0, so this
            // call is skipped; the ratio is reapplied only after invalidateAll.
            com.fenvemex.hsbb.common.binding.viewadapter.image.ViewAdapter.setWidthHeightRatio(this.topImage, 1.774999976158142);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The extra arguments true and 0 are passed unchanged to the project's image adapter.
            com.fenvemex.hsbb.common.binding.viewadapter.image.ViewAdapter.setImageUri(this.topImage, clChatNewsListResultImg, true, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTitle, clChatNewsListResultExplain);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicTime, clChatNewsListResultPushDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ChatNewsListResult
        flag 1 (0x2L): null
    flag mapping end*/
}
