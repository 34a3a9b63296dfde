/*
 * Abstract binding for the cinema schedule row layout, listitem_schedule_item. It exposes seven
 * TextViews as public final fields: the buy button, effect type, hall, price, end time, start time
 * and VIP price. It also holds a bindable ScheduleItemViewModel. The constructor receives the
 * views already resolved and only stores them. The static factories inflate the layout or bind an
 * existing view, and fill in DataBindingUtil.getDefaultComponent() when no component is given. A
 * concrete subclass implements setViewModel and writes model data into these fields.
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
import com.fenvemex.hsbb.movie.ui.cinema.ScheduleItemViewModel;

public abstract class ListitemScheduleItemBinding extends ViewDataBinding {
  /**
   * This field and the six below are assigned exactly once in the constructor. Callers can reach
   * them directly as soon as inflate or bind returns.
   */
  @NonNull
  public final TextView buttonBuy;

  @NonNull
  public final TextView movieEffectType;

  @NonNull
  public final TextView movieHall;

  @NonNull
  public final TextView moviePrice;

  @NonNull
  public final TextView movieTimeEnd;

  @NonNull
  public final TextView movieTimeStart;

  @NonNull
  public final TextView movieVipPrice;

  /**
   * Holds the bound model under BR.viewModel. It is written only through the subclass's
   * setViewModel.
   */
  @Bindable
  protected ScheduleItemViewModel viewModel;

  /**
   * The argument order, from buttonBuy to movieVipPrice, must match the order the subclass passes
   * the mapped views. A swap would silently bind the wrong TextView to each field.
   */
  protected ListitemScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonBuy, TextView movieEffectType, TextView movieHall, TextView moviePrice,
      TextView movieTimeEnd, TextView movieTimeStart, TextView movieVipPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBuy = buttonBuy;
    this.movieEffectType = movieEffectType;
    this.movieHall = movieHall;
    this.moviePrice = moviePrice;
    this.movieTimeEnd = movieTimeEnd;
    this.movieTimeStart = movieTimeStart;
    this.movieVipPrice = movieVipPrice;
  }

  /**
   * The subclass stores the model and schedules a rebind, so the TextViews update on the next
   * binding pass.
   */
  public abstract void setViewModel(@Nullable ScheduleItemViewModel viewModel);

  @Nullable
  public ScheduleItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ListitemScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root immediately, following LayoutInflater
    // rules.
    return ViewDataBinding.<ListitemScheduleItemBinding>inflateInternal(inflater, R.layout.listitem_schedule_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the row is returned detached and no parent layout params are applied.
    return ViewDataBinding.<ListitemScheduleItemBinding>inflateInternal(inflater, R.layout.listitem_schedule_item, null, false, component);
  }

  @NonNull
  public static ListitemScheduleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemScheduleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by this layout id and casts the result to this type.
    return (ListitemScheduleItemBinding)bind(component, view, R.layout.listitem_schedule_item);
  }
}
