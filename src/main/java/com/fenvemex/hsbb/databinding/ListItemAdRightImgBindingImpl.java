/*
 * Concrete binding for list_item_ad_right_img. It maps the tree once, hands the root and five id'd
 * views to the base class, and keeps a RelativeLayout found at slot 1 in a private field. The root
 * is then tagged with the binding and the single dirty bit is set. Since no variables or observed
 * fields exist, the binding pass only clears that bit.
 */
package com.fenvemex.hsbb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.R;

public class ListItemAdRightImgBindingImpl extends ListItemAdRightImgBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 a view found by its binding tag rather than an id, so the
        // ids start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_download, 2);
        sViewsWithIds.put(R.id.view_left_img, 3);
        sViewsWithIds.put(R.id.view_right_text, 4);
        sViewsWithIds.put(R.id.right_img_logo, 5);
        sViewsWithIds.put(R.id.left_img_text_src, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ListItemAdRightImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots are the root, the tagged view in slot 1 and the five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemAdRightImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order is adViewRightImg, layoutDownload, leftImgTextSrc, rightImgLogo,
        // viewLeftImg, viewRightText, so the slots are read as 0, 2, 6, 5, 3, 4. The root itself
        // fills adViewRightImg.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is a public field here, so its tag is cleared through that field and not
        // through a private copy.
        this.adViewRightImg.setTag(null);
        // The RelativeLayout in slot 1 has no public field and is held privately.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding(root) find it from the
        // view.
        setRootTag(root);
        // Sets the flags to 0x1 and asks for the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit in use; it replaces the all-ones value that the field starts with.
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
            // The read and the reset share a lock with invalidateAll; the layout has no values to
            // bind, so nothing else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
