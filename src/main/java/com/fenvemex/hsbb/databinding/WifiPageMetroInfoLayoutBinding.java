/*
 * Gives typed access to nine views of the wifi_page_metro_info_layout layout. These include two
 * MarqueeView widgets from the app's own widget package, a HorizontalScrollView, three TextViews,
 * two LinearLayouts and a RelativeLayout. Each inflate and bind overload ends in ViewDataBinding
 * with R.layout.wifi_page_metro_info_layout, which builds or finds the binding and returns it cast
 * to this type. The concrete subclass then supplies the views through the protected constructor.
 * Overloads that omit the component pass DataBindingUtil.getDefaultComponent(), and those that
 * omit a parent inflate with null and false, so the root is returned unattached.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenvemex.hsbb.common.widget.MarqueeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

/**
 * Binding for the wifi_page_metro_info_layout layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class WifiPageMetroInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout currentStationLayout;

  @NonNull
  public final TextView currentStationName;

  @NonNull
  public final MarqueeView layoutEndStation;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final MarqueeView layoutStartStation;

  @NonNull
  public final LinearLayout layoutStationLines;

  @NonNull
  public final HorizontalScrollView scrollStationLines;

  @NonNull
  public final TextView stationLastTime;

  @NonNull
  public final TextView stationName;

  /**
   * Takes the nine views in the order of their slots 1 to 9 in the subclass's bindings array; for
   * example, layoutRoot comes from slot 4. It stores each in its final field after the base class
   * takes the component, the root and the local field count.
   */
  protected WifiPageMetroInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout currentStationLayout, TextView currentStationName, MarqueeView layoutEndStation, RelativeLayout layoutRoot, MarqueeView layoutStartStation, LinearLayout layoutStationLines, HorizontalScrollView scrollStationLines, TextView stationLastTime, TextView stationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentStationLayout = currentStationLayout;
    this.currentStationName = currentStationName;
    this.layoutEndStation = layoutEndStation;
    this.layoutRoot = layoutRoot;
    this.layoutStartStation = layoutStartStation;
    this.layoutStationLines = layoutStationLines;
    this.scrollStationLines = scrollStationLines;
    this.stationLastTime = stationLastTime;
    this.stationName = stationName;
  }

  @NonNull
  public static WifiPageMetroInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiPageMetroInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WifiPageMetroInfoLayoutBinding>inflateInternal(inflater, R.layout.wifi_page_metro_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WifiPageMetroInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a standalone inflate: default component, no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiPageMetroInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WifiPageMetroInfoLayoutBinding>inflateInternal(inflater, R.layout.wifi_page_metro_info_layout, null, false, component);
  }

  public static WifiPageMetroInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiPageMetroInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast back from ViewDataBinding, the type the base bind returns.
    return (WifiPageMetroInfoLayoutBinding)bind(component, view, R.layout.wifi_page_metro_info_layout);
  }
}
