/*
 * Gives typed access to three views of the wifi_banner_layout layout: a top gap view, an indicator
 * LinearLayout and a ViewPager. Every inflate and bind overload routes to ViewDataBinding with
 * R.layout.wifi_banner_layout, which creates or finds the binding and returns it cast to this
 * type. The concrete subclass then fills the fields through the protected constructor. Overloads
 * lacking a component use DataBindingUtil.getDefaultComponent(), and those lacking a parent
 * inflate with a null parent and attachToRoot false.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

/**
 * Binding for the wifi_banner_layout layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class WifiBannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bannerTopGap;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ViewPager pager;

  /**
   * The argument order (gap, indicator, pager) matches the slots 1 to 3 that the subclass casts,
   * so adding a view means changing both together.
   */
  protected WifiBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View bannerTopGap, LinearLayout indicator, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerTopGap = bannerTopGap;
    this.indicator = indicator;
    this.pager = pager;
  }

  @NonNull
  public static WifiBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WifiBannerLayoutBinding>inflateInternal(inflater, R.layout.wifi_banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WifiBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WifiBannerLayoutBinding>inflateInternal(inflater, R.layout.wifi_banner_layout, null, false, component);
  }

  public static WifiBannerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiBannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, hence the cast back to this class.
    return (WifiBannerLayoutBinding)bind(component, view, R.layout.wifi_banner_layout);
  }
}
