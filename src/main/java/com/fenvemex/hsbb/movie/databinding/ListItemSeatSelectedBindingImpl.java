/*
 * Concrete binding for the selected-seat row. It fills the seat name and price texts and attaches
 * the view model's clickRemove command to an ImageView. Two bits in mDirtyFlags track state: 0x1
 * when the view model is replaced and 0x2 for a full invalidation. Both bits lead to the same full
 * refresh. No observable fields are registered, so the row updates only when setViewModel or
 * invalidateAll is called, not when values inside the model change. executeBindings reads and
 * clears the flags under the lock before touching the views.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.ui.seat.SeatSelectedItemViewModel;

public class ListItemSeatSelectedBindingImpl extends ListItemSeatSelectedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * The remove button, bound to viewModel.clickRemove in executeBindings.
   */
  @NonNull
  private final android.widget.ImageView mboundView3;

  public ListItemSeatSelectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four mapped views: the root at index 0, seatName at 1, seatPrice at 2 and the remove
    // ImageView at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ListItemSeatSelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    this.mDirtyFlags = 0xffffffffffffffffL;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.seatName.setTag(null);
    this.seatPrice.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the all-ones start value with 0x2, so the first pass binds every
    // view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only BR.viewModel is accepted. Any other id returns false, meaning the variable does not
      // exist in this layout.
      if (BR.viewModel == variableId) {
        setViewModel((SeatSelectedItemViewModel) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SeatSelectedItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 falls within the 0x3 mask, so a new model rewrites all three bound values.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are cleared under the lock, so changes made while binding is under way queue
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelSeatName = null;
    com.fenvemex.hsbb.common.binding.command.BindingCommand viewModelClickRemove = null;
    java.lang.String viewModelPrice = null;
    com.fenvemex.hsbb.movie.ui.seat.SeatSelectedItemViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model, all three values stay null. The texts are cleared and a null command
        // goes to the remove button.
        if (viewModel != null) {

            viewModelSeatName = viewModel.getSeatName();
            // read viewModel.clickRemove
            viewModelClickRemove = viewModel.clickRemove;
            // read viewModel.price
            viewModelPrice = viewModel.getPrice();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The command is passed as read, possibly null, and the texts are set in the same pass
      // because they share one dirty check.
      com.fenvemex.hsbb.common.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelClickRemove, false);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatName, viewModelSeatName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatPrice, viewModelPrice);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
