/*
 * Gives typed access to eight views of the wifi_connect_layout layout: four ImageViews, a
 * RelativeLayout, a plain View and two TextViews. Every inflate and bind overload resolves to
 * ViewDataBinding with R.layout.wifi_connect_layout, which creates or finds the binding and
 * returns it cast to this type. The concrete subclass then sets the final fields through the
 * protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and those without a parent inflate with null and false,
 * leaving the root unattached.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

/**
 * Binding for the wifi_connect_layout layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class WifiConnectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout layoutAdImage;

  @NonNull
  public final View metroView;

  @NonNull
  public final ImageView rotationMiddle;

  @NonNull
  public final ImageView rotationOuter;

  @NonNull
  public final TextView wifiName;

  @NonNull
  public final TextView wifiStatus;

  /**
   * The argument order follows slots 1 to 8 of the subclass's bindings array, so adImage takes
   * slot 1 and wifiStatus takes slot 8. Changing one side without the other puts views in the
   * wrong fields or makes a cast throw.
   */
  protected WifiConnectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView adImage, ImageView icon, RelativeLayout layoutAdImage, View metroView, ImageView rotationMiddle, ImageView rotationOuter, TextView wifiName, TextView wifiStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
    this.icon = icon;
    this.layoutAdImage = layoutAdImage;
    this.metroView = metroView;
    this.rotationMiddle = rotationMiddle;
    this.rotationOuter = rotationOuter;
    this.wifiName = wifiName;
    this.wifiStatus = wifiStatus;
  }

  @NonNull
  public static WifiConnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiConnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WifiConnectLayoutBinding>inflateInternal(inflater, R.layout.wifi_connect_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WifiConnectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiConnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WifiConnectLayoutBinding>inflateInternal(inflater, R.layout.wifi_connect_layout, null, false, component);
  }

  public static WifiConnectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiConnectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding rather than this type.
    return (WifiConnectLayoutBinding)bind(component, view, R.layout.wifi_connect_layout);
  }
}
