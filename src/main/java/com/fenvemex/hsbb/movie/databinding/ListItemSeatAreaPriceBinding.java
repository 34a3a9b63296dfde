/*
 * Abstract data binding for the seat-area price row layout, list_item_seat_area_price. It holds
 * the bindable AreaPriceItemViewModel and provides static factories that either inflate that
 * layout or attach to a view already inflated from it. The short overloads pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which hand the layout id
 * to ViewDataBinding. The concrete subclass implements setViewModel. No view fields are exposed
 * here, so callers reach the row's views only through the root.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.ui.seat.AreaPriceItemViewModel;

public abstract class ListItemSeatAreaPriceBinding extends ViewDataBinding {
  @Bindable
  protected AreaPriceItemViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The implementation
   * passes 1, one slot for the view model's LiveData.
   */
  protected ListItemSeatAreaPriceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind, so the views
   * change on the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable AreaPriceItemViewModel viewModel);

  @Nullable
  public AreaPriceItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ListItemSeatAreaPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSeatAreaPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true, the row is added to root immediately.
    return ViewDataBinding.<ListItemSeatAreaPriceBinding>inflateInternal(inflater, R.layout.list_item_seat_area_price, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSeatAreaPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSeatAreaPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the row is returned detached, and no parent is used to build
    // its layout params.
    return ViewDataBinding.<ListItemSeatAreaPriceBinding>inflateInternal(inflater, R.layout.list_item_seat_area_price, null, false, component);
  }

  @NonNull
  public static ListItemSeatAreaPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSeatAreaPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by this layout id and casts the result to this type.
    return (ListItemSeatAreaPriceBinding)bind(component, view, R.layout.list_item_seat_area_price);
  }
}
