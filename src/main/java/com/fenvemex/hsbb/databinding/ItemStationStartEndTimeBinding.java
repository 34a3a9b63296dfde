/*
 * Gives typed access to the three views of the item_station_start_end_time layout, and offers
 * static factories that inflate that layout or wrap a view already inflated from it. Every inflate
 * call ends in ViewDataBinding.inflateInternal with R.layout.item_station_start_end_time, and
 * every bind call ends in the superclass bind with the same layout id. The shorter overloads only
 * add DataBindingUtil.getDefaultComponent() as the component, so both routes produce the same
 * binding type.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

/**
 * Binding for the item_station_start_end_time layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ItemStationStartEndTimeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView stationLastTime;

  @NonNull
  public final TextView stationName;

  /**
   * Only a subclass calls this, after it has found the views, and it passes them in field order;
   * in the concrete binding, layoutRoot comes from array slot 1, so it is a child view with id
   * layout_root and not the inflated root.
   */
  protected ItemStationStartEndTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutRoot, TextView stationLastTime, TextView stationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.stationLastTime = stationLastTime;
    this.stationName = stationName;
  }

  @NonNull
  public static ItemStationStartEndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, or null
    // if nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStationStartEndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStationStartEndTimeBinding>inflateInternal(inflater, R.layout.item_station_start_end_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStationStartEndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStationStartEndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no layout params from a parent, and
    // the caller must add the view to its container.
    return ViewDataBinding.<ItemStationStartEndTimeBinding>inflateInternal(inflater, R.layout.item_station_start_end_time, null, false, component);
  }

  public static ItemStationStartEndTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStationStartEndTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_station_start_end_time layout, because the
    // layout id chooses the binding and the cast assumes this type.
    return (ItemStationStartEndTimeBinding)bind(component, view, R.layout.item_station_start_end_time);
  }
}
