/*
 * Abstract binding for the selected-seat row layout, list_item_seat_selected. It exposes the
 * seatName and seatPrice TextViews as public final fields and holds a bindable
 * SeatSelectedItemViewModel. Its static factories either inflate the layout or bind a view already
 * inflated from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and pass the layout id to ViewDataBinding. The concrete
 * subclass supplies setViewModel and decides how the model reaches the views.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.ui.seat.SeatSelectedItemViewModel;

public abstract class ListItemSeatSelectedBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view array the subclass maps. It is safe to read
   * right after inflate or bind.
   */
  @NonNull
  public final TextView seatName;

  @NonNull
  public final TextView seatPrice;

  /**
   * Written by the subclass's setViewModel. Exposed under BR.viewModel for setVariable and for
   * property listeners.
   */
  @Bindable
  protected SeatSelectedItemViewModel viewModel;

  /**
   * The two TextViews arrive already resolved from the layout, in seatName then seatPrice order.
   * _localFieldCount is 0 because nothing observable is watched.
   */
  protected ListItemSeatSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView seatName, TextView seatPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seatName = seatName;
    this.seatPrice = seatPrice;
  }

  /**
   * The implementation stores the model and schedules a rebind that rewrites both texts and the
   * remove click handler.
   */
  public abstract void setViewModel(@Nullable SeatSelectedItemViewModel viewModel);

  @Nullable
  public SeatSelectedItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ListItemSeatSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSeatSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated row is added to root immediately, following
    // LayoutInflater rules.
    return ViewDataBinding.<ListItemSeatSelectedBinding>inflateInternal(inflater, R.layout.list_item_seat_selected, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSeatSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSeatSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row comes back detached and no parent layout params are
    // applied.
    return ViewDataBinding.<ListItemSeatSelectedBinding>inflateInternal(inflater, R.layout.list_item_seat_selected, null, false, component);
  }

  @NonNull
  public static ListItemSeatSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSeatSelectedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by this layout id and casts the result to this type.
    return (ListItemSeatSelectedBinding)bind(component, view, R.layout.list_item_seat_selected);
  }
}
