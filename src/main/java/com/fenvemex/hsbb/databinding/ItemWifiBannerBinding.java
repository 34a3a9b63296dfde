/*
 * Exposes the ad_logo view and the item_image ImageView of the item_wifi_banner layout, with
 * factories that inflate that layout or wrap an existing root. The shorter inflate and bind
 * overloads pass DataBindingUtil.getDefaultComponent() to the longer ones. Inflation then ends in
 * ViewDataBinding.inflateInternal and binding in the superclass bind, both keyed by
 * R.layout.item_wifi_banner.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

/**
 * Binding for the item_wifi_banner layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ItemWifiBannerBinding extends ViewDataBinding {
  @NonNull
  public final View adLogo;

  @NonNull
  public final ImageView itemImage;

  /**
   * adLogo arrives typed as a plain View, so code that needs a particular widget type has to cast
   * it.
   */
  protected ItemWifiBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, View adLogo, ImageView itemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLogo = adLogo;
    this.itemImage = itemImage;
  }

  @NonNull
  public static ItemWifiBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list items, pass the parent as root with attachToRoot false; the view then gets the
    // parent's layout params but is not yet added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWifiBannerBinding>inflateInternal(inflater, R.layout.item_wifi_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the inflated root carries no layout params from a container.
    return ViewDataBinding.<ItemWifiBannerBinding>inflateInternal(inflater, R.layout.item_wifi_banner, null, false, component);
  }

  public static ItemWifiBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWifiBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from item_wifi_banner, such as a recycled item root; the
    // layout id decides the binding, and the cast expects this type.
    return (ItemWifiBannerBinding)bind(component, view, R.layout.item_wifi_banner);
  }
}
