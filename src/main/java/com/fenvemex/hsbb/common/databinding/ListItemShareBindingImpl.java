/*
 * Implements the share-row binding with two dirty bits. Bit 0x1 means the view model changed, and
 * 0x2 means invalidateAll. Setting either bit requests a rebind. executeBindings reads and clears
 * both bits under the lock, then copies the item's bitmap and text into the icon and name views.
 * The root LinearLayout is the superclass's item field, so no separate root field is kept.
 */
package com.fenvemex.hsbb.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.common.BR;
import com.fenvemex.hsbb.common.R;

public class ListItemShareBindingImpl extends ListItemShareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 match the casts in the private constructor. Slot 0 is the root, which has
        // no entry here.
        sViewsWithIds.put(R.id.share_icon, 1);
        sViewsWithIds.put(R.id.share_name, 2);
    }

    public ListItemShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the icon and the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root is the superclass's item field, so its mapping tag is cleared through that
        // field.
        this.item.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings treats it the same as a
                // view-model change.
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
                // Only BR.viewModel is accepted. Any other id returns false, and a value of the
                // wrong type fails the cast.
                if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.common.entity.ShareItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvemex.hsbb.common.entity.ShareItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The 0x1 bit records the change so that the next pass copies the new item's fields.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        // Asks for a rebind rather than binding now, so several changes before the next pass are
        // handled together.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.common.entity.ShareItem viewModel = mViewModel;
        // The mask 0x3 covers both bits. For example, after setViewModel only, the flags are 0x1
        // and 0x1 & 0x3 is not 0, so the row binds. A null item skips the copy and leaves the
        // previous icon and text in place.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.shareIcon.setImageBitmap(viewModel.getItemIcon());
            this.shareName.setText(viewModel.getItemText());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
