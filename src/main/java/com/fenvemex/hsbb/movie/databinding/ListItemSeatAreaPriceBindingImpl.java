/*
 * Concrete binding for the area price row: it maps the root LinearLayout and one TextView, then
 * sets that TextView's start drawable and formatted text from the AreaPriceItemViewModel.
 * mDirtyFlags uses three bits: 0x1 when the view model's AreaPriceLiveData reports a change, 0x2
 * when the view model reference is replaced, and 0x4 for a full invalidation. setViewModel,
 * invalidateAll and onFieldChange only set bits and request a rebind. executeBindings reads and
 * clears the bits under the lock, then refreshes only what they cover. It also re-registers the
 * LiveData in observable slot 0 on every pass, so the row follows whichever LiveData the current
 * view model holds.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;

public class ListItemSeatAreaPriceBindingImpl extends ListItemSeatAreaPriceBinding {

  /**
   * Both tables are null because the layout has no included layouts and no views bound by id
   * alone. mapBindings therefore finds only the tagged views.
   */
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
   * The single TextView that receives both the start drawable and the "area name + price" text.
   */
  @NonNull
  private final android.widget.TextView mboundView1;

  public ListItemSeatAreaPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 2 covers the views at index 0 (root) and index 1 (the TextView).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ListItemSeatAreaPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, index 0, reserved for AreaPriceLiveData.
    super(bindingComponent, root, 1);
    this.mDirtyFlags = 0xffffffffffffffffL;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags mapBindings relied on leaves them free once the views are captured.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // This overwrites the all-ones start value with 0x4, so the first pass fills both the drawable
    // and the text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 on its own passes both the 0x6 and 0x7 checks in executeBindings, so a full
            // invalidation refreshes every output.
            mDirtyFlags = 0x4L;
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
      // Returns false for any other variable id, which tells the caller this layout has no such
      // variable.
      if (BR.viewModel == variableId) {
        setViewModel((com.fenvemex.hsbb.movie.ui.seat.AreaPriceItemViewModel) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.seat.AreaPriceItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 refreshes the drawable as well as the text, because a new model can change both.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable. Any other id is ignored and reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAreaPriceLiveData((com.fenvemex.hsbb.common.base.SingleLiveEvent<com.fenvemex.hsbb.movie.bean.AreaPrice>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelAreaPriceLiveData(com.fenvemex.hsbb.common.base.SingleLiveEvent<com.fenvemex.hsbb.movie.bean.AreaPrice> ViewModelAreaPriceLiveData, int fieldId) {
    // A LiveData change arrives as BR._all. Setting 0x1 redraws the text but not the drawable.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags inside the lock means a change made during binding sets
      // bits again for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenvemex.hsbb.common.base.SingleLiveEvent<com.fenvemex.hsbb.movie.bean.AreaPrice> viewModelAreaPriceLiveData = null;
    int viewModelPriceDrawable = 0;
    java.lang.String viewModelAreaName = null;
    com.fenvemex.hsbb.movie.ui.seat.AreaPriceItemViewModel viewModel = this.viewModel;
    com.fenvemex.hsbb.movie.bean.AreaPrice viewModelAreaPriceLiveDataValue = null;
    java.lang.String viewModelAreaPriceLiveDataAreaPriceSalePriceDiv100 = null;
    android.graphics.drawable.Drawable viewModelPriceDrawableGetViewModelPriceViewModelPriceGetDrawable = null;
    java.lang.Integer viewModelAreaPriceLiveDataAreaPriceSalePriceSalePrice = null;
    java.lang.String viewModelAreaPriceText = null;

    if ((dirtyFlags & 0x7L) != 0) {

      // A change to the LiveData alone (0x1) skips reloading the drawable. Only a new model or
      // full invalidation reloads it.
      if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
          // read viewModel.priceDrawable
          viewModelPriceDrawable = viewModel.getPriceDrawable();
        }
        // read getDrawable(viewModel.priceDrawable)
        viewModelPriceDrawableGetViewModelPriceViewModelPriceGetDrawable = ContextCompat.getDrawable(getRoot().getContext(), viewModelPriceDrawable);
      }

      if (viewModel != null) {
        // read viewModel.AreaPriceLiveData
        viewModelAreaPriceLiveData = viewModel.AreaPriceLiveData;
        // read viewModel.areaName
        viewModelAreaName = viewModel.getAreaName();
      }
      // Swaps the observed object in slot 0 to the current LiveData. Passing null, when there is
      // no model, drops the old registration.
      updateLiveDataRegistration(0, viewModelAreaPriceLiveData);

        // read viewModel.AreaPriceLiveData.value
        viewModelAreaPriceLiveDataValue = viewModelAreaPriceLiveData != null ? viewModelAreaPriceLiveData.getValue() : null;

      // A missing value or price leaves salePrice null, and safeUnbox makes it 0, giving "0.0".
      // For example, a salePrice of 2550 becomes 2550f / 100 = 25.5, so the string is "25.5", and
      // 2500 gives "25.0". The string and the area name then fill the movie_area_price format.
      if(viewModelAreaPriceLiveDataValue != null) {
        // read viewModel.AreaPriceLiveData.value.salePrice
        viewModelAreaPriceLiveDataAreaPriceSalePriceSalePrice = viewModelAreaPriceLiveDataValue.getSalePrice();
      }

        // read (float) safeUnbox(viewModel.AreaPriceLiveData.value.salePrice) / 100
        viewModelAreaPriceLiveDataAreaPriceSalePriceDiv100 = ((float)(androidx.databinding.ViewDataBinding.safeUnbox(viewModelAreaPriceLiveDataAreaPriceSalePriceSalePrice))) / 0x64 + "";
        // read String.format(mboundView1.getResources().getString(R.string.movie_area_price), viewModel.areaName, ...)
        viewModelAreaPriceText = String.format(mboundView1.getResources().getString(R.string.movie_area_price), viewModelAreaName, viewModelAreaPriceLiveDataAreaPriceSalePriceDiv100);
    }
    // Applied only on 0x2 or 0x4, the same bits that computed the drawable above.
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView1, viewModelPriceDrawableGetViewModelPriceViewModelPriceGetDrawable);
    }
    // Any dirty bit rewrites the text, since both the model and the LiveData feed into it.
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelAreaPriceText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.AreaPriceLiveData
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
