/*
 * Declares the binding for the main screen layout: the drawer, navigation view, fragment pager,
 * red-packet tip text and the included bottom-tab binding, plus the bindable
 * MainActivityViewModel. Static factories inflate activity_main or bind an existing view through
 * the data binding library, using the default component when none is given. The subclass
 * implements setViewModel and hands the model on to bottomTab when it rebinds.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.widget.NoScrollViewPager;
import com.fenvemex.hsbb.views.MainActivityViewModel;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds a final reference to each id'd view in activity_main, the included bottom tabs, plus the
 * bound MainActivityViewModel, which the subclass hands on to the tabs.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view; the bottom-tab views are reached through its own fields.
   */
  @NonNull
  public final LayoutMainBottomTabBinding bottomTab;

  @NonNull
  public final DrawerLayout drawerlayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final NoScrollViewPager pagerFragment;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tipsRedPacket;

  /**
   * Set only through setViewModel in the subclass, so getViewModel returns null until that is
   * called.
   */
  @Bindable
  protected MainActivityViewModel mViewModel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMainBottomTabBinding bottomTab, DrawerLayout drawerlayout, NavigationView navView,
      NoScrollViewPager pagerFragment, RelativeLayout rootLayout, TextView tipsRedPacket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTab = bottomTab;
    // Registers bottomTab as a child binding of this one, so the two are handled together by the
    // library.
    setContainedBinding(this.bottomTab);
    this.drawerlayout = drawerlayout;
    this.navView = navView;
    this.pagerFragment = pagerFragment;
    this.rootLayout = rootLayout;
    this.tipsRedPacket = tipsRedPacket;
  }

  /**
   * null is allowed; the subclass hands the same value to bottomTab on the next rebind.
   */
  public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

  @Nullable
  public MainActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the caller attaches the returned root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from activity_main, since the result is cast to
    // ActivityMainBinding.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
