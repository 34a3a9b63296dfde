/*
 * Sets up an ad list-row layout that has no data variables. The static id table and mapBindings
 * collect eight views into an array, and the private constructor hands them to the superclass
 * fields. The dirty-flag methods meet the ViewDataBinding contract, but executeBindings reads no
 * variable, so a rebind only clears mDirtyFlags. The views are looked up once at construction and
 * are then reached directly through the public fields.
 */
package com.fenvemex.hsbb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

public class ListItemBaiduAdRightImgBindingImpl extends ListItemBaiduAdRightImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to fixed slots 2 to 7 of the bindings array. Slot 0 is the root and
        // slot 1 is the RelativeLayout; mapBindings fills both from view tags, not from this
        // table.
        sViewsWithIds.put(R.id.layout_download, 2);
        sViewsWithIds.put(R.id.view_left_img, 3);
        sViewsWithIds.put(R.id.view_right_text, 4);
        sViewsWithIds.put(R.id.left_baidu_logo, 5);
        sViewsWithIds.put(R.id.left_ad_logo, 6);
        sViewsWithIds.put(R.id.left_img_text_src, 7);
    }

    private final RelativeLayout layoutRoot;

    public ListItemBaiduAdRightImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the highest slot used below plus one, so the array mapBindings fills can
        // hold index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemBaiduAdRightImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (View) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        // Tags set for mapping are cleared once the views are found, and setRootTag then stores
        // this binding on root so DataBindingUtil.getBinding can find it later.
        this.adViewLeftImg.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[1];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, and it stands for invalidate all.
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
            // With no variables, every id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock that the setters and invalidateAll also
        // take, and nothing else follows.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
