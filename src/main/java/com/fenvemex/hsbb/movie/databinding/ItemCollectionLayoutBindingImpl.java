/*
 * Fills three TextViews from a Cinema. setCollectionInfo stores the value, sets dirty bit 0x1,
 * notifies listeners and requests a rebind. executeBindings then copies the cinema's name, address
 * and getFarAway text into the views. The public constructor gathers the root RelativeLayout and
 * the three views with mapBindings, and the private one hands them to the parent binding. Dirty
 * flags share one word under the object's lock, with 0x2 marking a full rebind.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

public class ItemCollectionLayoutBindingImpl extends ItemCollectionLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are set by this map; slot 0 is the root RelativeLayout.
        sViewsWithIds.put(R.id.cinema_name, 1);
        sViewsWithIds.put(R.id.address, 2);
        sViewsWithIds.put(R.id.distance, 3);
    }

    public ItemCollectionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCollectionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its parameter order, 2, 1, 3 and then the root at 0, not in
        // slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.itemCollectionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies above the collectionInfo bit 0x1 and means rebind everything.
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
        // Only the collectionInfo id is accepted; any other id returns false.
        if (BR.collectionInfo == variableId) {
            setCollectionInfo((com.fenvemex.hsbb.movie.bean.Cinema) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCollectionInfo(@Nullable com.fenvemex.hsbb.movie.bean.Cinema CollectionInfo) {
        this.mCollectionInfo = CollectionInfo;
        synchronized(this) {
            // ORing keeps a pending full rebind: 0x2 becomes 0x3, and both cases run the same text
            // updates.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.collectionInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the null check and the three getter calls below use one Cinema.
        com.fenvemex.hsbb.movie.bean.Cinema collectionInfo = mCollectionInfo;
        // A null Cinema skips the updates, so the TextViews keep whatever text they showed before.
        if (collectionInfo != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cinemaName, collectionInfo.getCinemaName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, collectionInfo.getAddress());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, collectionInfo.getFarAway());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
