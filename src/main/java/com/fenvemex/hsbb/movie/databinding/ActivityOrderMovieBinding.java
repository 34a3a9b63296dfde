/*
 * Binds the activity_order_movie layout. It exposes the included back-title binding, an
 * HSPagerTabStrip and a ViewPager, plus an OrderMovieVM variable. The static inflate and bind
 * methods pass R.layout.activity_order_movie to ViewDataBinding, which builds the concrete
 * subclass. That subclass fills the three fields through the protected constructor and implements
 * setOrderViewModel.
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

/**
 * Binding for the activity_order_movie layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ActivityOrderMovieBinding extends ViewDataBinding {
  @NonNull
  public final com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding includeTitleLayout;

  @NonNull
  public final com.fenvemex.hsbb.common.widget.HSPagerTabStrip orderMovieTab;

  @NonNull
  public final androidx.viewpager.widget.ViewPager pagerOrder;

  /**
   * Stays null until the subclass setter stores a model; getOrderViewModel returns it unchanged.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.mine.order.OrderMovieVM mOrderViewModel;

  /**
   * Receives views already found and cast by the subclass, plus the count of observable-field
   * slots to reserve.
   */
  protected ActivityOrderMovieBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding includeTitleLayout, com.fenvemex.hsbb.common.widget.HSPagerTabStrip orderMovieTab, androidx.viewpager.widget.ViewPager pagerOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleLayout = includeTitleLayout;
    // Registers the included title binding as contained by this one, linking the two for
    // rebinding.
    setContainedBinding(this.includeTitleLayout);
    this.orderMovieTab = orderMovieTab;
    this.pagerOrder = pagerOrder;
  }

  public abstract void setOrderViewModel(@Nullable com.fenvemex.hsbb.movie.ui.mine.order.OrderMovieVM orderViewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.mine.order.OrderMovieVM getOrderViewModel() {
    return mOrderViewModel;
  }

  @NonNull
  public static ActivityOrderMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params. attachToRoot decides whether the inflated
    // view is also added to root.
    return ViewDataBinding.<ActivityOrderMovieBinding>inflateInternal(inflater, R.layout.activity_order_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityOrderMovieBinding>inflateInternal(inflater, R.layout.activity_order_movie, null, false, component);
  }

  public static ActivityOrderMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_order_movie layout, because the result is
    // cast to this type.
    return (ActivityOrderMovieBinding)bind(component, view, R.layout.activity_order_movie);
  }
}
