/*
 * Binds the seat page layout: a root FrameLayout plus a section name, a seat line layout, two seat
 * views and their two thumbnails. mapBindings fills a seven-slot array in which slot 0 is the root
 * and slots 1 to 6 follow the id table below. The constructor casts each slot into the superclass
 * fields and then forces a first binding pass. The dirty flags are read and cleared under the
 * object's lock, and the binding pass writes nothing to the views.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

public class PagerItemSeatViewBindingImpl extends PagerItemSeatViewBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the slot numbers must match the
        // indexes cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.section_name, 1);
        sViewsWithIds.put(R.id.layout_seat_line, 2);
        sViewsWithIds.put(R.id.seat_view, 3);
        sViewsWithIds.put(R.id.seat_view_x_y, 4);
        sViewsWithIds.put(R.id.seat_thumbnail_view, 5);
        sViewsWithIds.put(R.id.seat_thumbnail_view_x_y, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PagerItemSeatViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 is the root's slot 0 plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PagerItemSeatViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which agrees with onFieldChange handling none;
        // the casts must follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.fenvemex.hsbb.movie.ui.seat.seatview.SeatThumbnailView) bindings[5]
            , (com.fenvemex.hsbb.movie.ui.seat.seatview.SeatThumbnailViewXY) bindings[6]
            , (com.fenvemex.hsbb.movie.ui.seat.seatview.SeatView) bindings[3]
            , (com.fenvemex.hsbb.movie.ui.seat.seatview.SeatViewXY) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so data binding can find the binding from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, not adds to, any earlier flags, under the same lock that
                // executeBindings uses to clear them.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run on a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; every other id returns false so the caller knows it
        // was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenvemex.hsbb.movie.ui.seat.SeatViewFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.seat.SeatViewFragmentViewModel ViewModel) {
        // Only stores the reference; no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so no field change ever causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a concurrent invalidateAll from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
