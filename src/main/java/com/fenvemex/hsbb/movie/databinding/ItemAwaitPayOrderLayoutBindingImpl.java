/*
 * Fills the awaiting-payment row from a FilmOrder, using a bitmask of dirty flags. setAwaitPay and
 * invalidateAll set a bit under the object's lock and request a rebind. executeBindings then
 * copies the mask and zeroes it under the same lock, reads each FilmOrder getter once when the
 * order is non-null, and writes the labels and the poster. Five labels are built as a string
 * resource followed by the order value; the show name and type are copied directly. The order is
 * not observed, so edits to an order that is already set show only after it is set again or the
 * binding is invalidated.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

public class ItemAwaitPayOrderLayoutBindingImpl extends ItemAwaitPayOrderLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only stateEvents is located by its id, into slot 9 of the bindings array. The other
        // slots come from views marked in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stateEvents, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Collects the layout's 10 views into an array indexed by slot, which the private constructor
     * then hands to the base class.
     */
    public ItemAwaitPayOrderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemAwaitPayOrderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order. For example, slot 4 is cinema and slot 1 is the poster
        // image, while slot 0 is the root RelativeLayout, which is kept only in this class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the markers that were used to find these views. stateEvents is not touched
        // because it was found by id.
        this.cinema.setTag(null);
        this.leadingRole.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.number.setTag(null);
        this.orderMoviePhoto.setTag(null);
        this.orderStatus.setTag(null);
        this.scene.setTag(null);
        this.showName.setTag(null);
        this.showVersion.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills all views even if setAwaitPay is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind. Assigning it replaces any pending bits, and because
                // executeBindings tests the mask 0x3, it still refreshes every view.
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
        // Only the awaitPay id is applied. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable was not taken.
        if (BR.awaitPay == variableId) {
            setAwaitPay((com.fenvemex.hsbb.movie.bean.FilmOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAwaitPay(@Nullable com.fenvemex.hsbb.movie.bean.FilmOrder AwaitPay) {
        // Stores the order first, then sets bit 0x1 under the lock. notifyPropertyChanged then
        // tells this binding's listeners that awaitPay changed.
        this.mAwaitPay = AwaitPay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.awaitPay);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this callback never marks the binding dirty and
        // always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask together means that a setAwaitPay call made during this
            // pass sets new bits and causes another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvemex.hsbb.movie.bean.FilmOrder awaitPay = mAwaitPay;
        int awaitPayNum = 0;
        int awaitPayAmount = 0;
        int awaitPayStatus = 0;
        java.lang.String awaitPayCinemaName = null;
        java.lang.String awaitPayType = null;
        java.lang.String awaitPayShowName = null;
        java.lang.String awaitPayShowTime = null;
        java.lang.String awaitPayPoster = null;
        java.lang.String cinemaResourcesGetStringRStringTxtCinemaAwaitPayCinemaName = null;
        java.lang.String orderStatusResourcesGetStringRStringOrderStatusAwaitPayStatus = null;
        java.lang.String leadingRoleResourcesGetStringRStringTotalPriceAwaitPayAmount = null;
        java.lang.String numberResourcesGetStringRStringTitleNumberAwaitPayNum = null;
        java.lang.String sceneResourcesGetStringRStringTxtSceneAwaitPayShowTime = null;

        // Either bit, a new order or a full rebind, recomputes every value. With a null order the
        // ints stay 0 and the strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (awaitPay != null) {
                    // read awaitPay.num
                    awaitPayNum = awaitPay.getNum();
                    // read awaitPay.amount
                    awaitPayAmount = awaitPay.getAmount();
                    // read awaitPay.status
                    awaitPayStatus = awaitPay.getStatus();
                    // read awaitPay.cinemaName
                    awaitPayCinemaName = awaitPay.getCinemaName();
                    // read awaitPay.type
                    awaitPayType = awaitPay.getType();
                    // read awaitPay.showName
                    awaitPayShowName = awaitPay.getShowName();
                    // read awaitPay.showTime
                    awaitPayShowTime = awaitPay.getShowTime();
                    // read awaitPay.poster
                    awaitPayPoster = awaitPay.getPoster();
                }


                // each label text is the resource prefix followed by the order value
                numberResourcesGetStringRStringTitleNumberAwaitPayNum = this.number.getResources().getString(R.string.title_number) + awaitPayNum;
                // Example: with amount 35, the label is the total_price text followed by 35. With
                // a null order the same label ends in 0.
                leadingRoleResourcesGetStringRStringTotalPriceAwaitPayAmount = this.leadingRole.getResources().getString(R.string.total_price) + awaitPayAmount;
                orderStatusResourcesGetStringRStringOrderStatusAwaitPayStatus = this.orderStatus.getResources().getString(R.string.order_status) + awaitPayStatus;
                cinemaResourcesGetStringRStringTxtCinemaAwaitPayCinemaName = this.cinema.getResources().getString(R.string.txt_cinema) + awaitPayCinemaName;
                sceneResourcesGetStringRStringTxtSceneAwaitPayShowTime = this.scene.getResources().getString(R.string.txt_scene) + awaitPayShowTime;
        }
        // The same mask guards the writes, so views are updated only in passes where their values
        // were just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cinema, cinemaResourcesGetStringRStringTxtCinemaAwaitPayCinemaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leadingRole, leadingRoleResourcesGetStringRStringTotalPriceAwaitPayAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, numberResourcesGetStringRStringTitleNumberAwaitPayNum);
            // The poster string is passed to the image adapter as a URI.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.orderMoviePhoto, awaitPayPoster);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatus, orderStatusResourcesGetStringRStringOrderStatusAwaitPayStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scene, sceneResourcesGetStringRStringTxtSceneAwaitPayShowTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showName, awaitPayShowName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showVersion, awaitPayType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): awaitPay
        flag 1 (0x2L): null
    flag mapping end*/
}
