/*
 * Declares the view fields and static factories for the fragment_wifi layout; a subclass fills the
 * fields from the inflated tree. Each view is a public final field, set once in the constructor.
 * The WifiViewModel is held in a @Bindable protected field that subclasses write through
 * setViewModel. Callers get an instance by inflating R.layout.fragment_wifi or by binding a view
 * that is already inflated, and the non-deprecated forms use the default DataBindingComponent.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.widget.MarqueeView;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.views.wifi.FloatMenu;
import com.fenvemex.hsbb.views.wifi.WifiBannerView;
import com.fenvemex.hsbb.views.wifi.WifiCommunityView;
import com.fenvemex.hsbb.views.wifi.WifiConnectView;
import com.fenvemex.hsbb.views.wifi.WifiViewModel;
import com.fenvemex.hsbb.views.wifi.metro.CurrentMetroInfoLayout;

/**
 * Abstract because setViewModel and the binding pass are supplied by the concrete class.
 */
public abstract class FragmentWifiBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final WifiBannerView bannerView;

  @NonNull
  public final WifiCommunityView communityView;

  @NonNull
  public final WifiConnectView connectView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatMenu floatMenu;

  @NonNull
  public final LinearLayout layoutBannerIcons;

  @NonNull
  public final RelativeLayout layoutTextAd;

  @NonNull
  public final TextView layoutTopView;

  @NonNull
  public final MarqueeView notice;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CurrentMetroInfoLayout stationInfoView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @Bindable
  protected WifiViewModel viewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views must arrive
   * in this parameter order, because they are assigned by position to the matching fields.
   */
  protected FragmentWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, WifiBannerView bannerView, WifiCommunityView communityView,
      WifiConnectView connectView, CoordinatorLayout coordinator, FloatMenu floatMenu,
      LinearLayout layoutBannerIcons, RelativeLayout layoutTextAd, TextView layoutTopView,
      MarqueeView notice, SmartRefreshLayout refreshLayout, NestedScrollView scrollView,
      CurrentMetroInfoLayout stationInfoView, CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.bannerView = bannerView;
    this.communityView = communityView;
    this.connectView = connectView;
    this.coordinator = coordinator;
    this.floatMenu = floatMenu;
    this.layoutBannerIcons = layoutBannerIcons;
    this.layoutTextAd = layoutTextAd;
    this.layoutTopView = layoutTopView;
    this.notice = notice;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.stationInfoView = stationInfoView;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Each implementation decides whether storing a new model also schedules a binding pass.
   */
  public abstract void setViewModel(@Nullable WifiViewModel viewModel);

  public WifiViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates fragment_wifi under root with the default component; when attachToRoot is false, root
   * only supplies layout parameters.
   */
  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; inflateInternal builds the view tree and its binding
   * together.
   */
  @Deprecated
  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWifiBinding>inflateInternal(inflater, R.layout.fragment_wifi, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root gets no layout parameters from
   * a container.
   */
  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWifiBinding>inflateInternal(inflater, R.layout.fragment_wifi, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes the view is the root of a
   * fragment_wifi layout.
   */
  @NonNull
  public static FragmentWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWifiBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWifiBinding)bind(component, view, R.layout.fragment_wifi);
  }
}
