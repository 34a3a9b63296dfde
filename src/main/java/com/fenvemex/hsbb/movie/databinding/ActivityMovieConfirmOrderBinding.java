/*
 * Binds the activity_movie_confirm_order layout. It exposes fourteen view fields (twelve
 * TextViews, one LinearLayout and the included title-bar binding) and a MovieConfirmOrderViewModel
 * variable. All inflate and bind overloads pass R.layout.activity_movie_confirm_order to
 * ViewDataBinding, which returns the concrete subclass. That subclass fills the fields through the
 * protected constructor, implements setViewModel, and copies the view model's values onto the
 * views.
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
 * Binding for the activity_movie_confirm_order layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ActivityMovieConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnEditPhone;

  @NonNull
  public final android.widget.TextView btnPay;

  @NonNull
  public final android.widget.TextView btnPayResult;

  @NonNull
  public final com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding includeTitleLayout;

  @NonNull
  public final android.widget.LinearLayout layoutPayResult;

  @NonNull
  public final android.widget.TextView orderCinemaName;

  @NonNull
  public final android.widget.TextView orderFinalMoney;

  @NonNull
  public final android.widget.TextView orderMovieDiscountMoney;

  @NonNull
  public final android.widget.TextView orderMovieMoney;

  @NonNull
  public final android.widget.TextView orderMovieName;

  @NonNull
  public final android.widget.TextView orderMovieSeat;

  @NonNull
  public final android.widget.TextView orderMovieTime;

  @NonNull
  public final android.widget.TextView orderPhone;

  @NonNull
  public final android.widget.TextView txtPayCountDown;

  /**
   * The subclass reads this in executeBindings on each pass; while it is null, the order views are
   * left as they are.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.order.MovieConfirmOrderViewModel mViewModel;

  /**
   * The parameters follow the alphabetical order of the field names, not the order of the views in
   * the layout. The subclass must pass each slot in the matching position. Because twelve
   * arguments are TextViews, a swapped slot would still pass the casts and bind the wrong view.
   */
  protected ActivityMovieConfirmOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnEditPhone, android.widget.TextView btnPay, android.widget.TextView btnPayResult, com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding includeTitleLayout, android.widget.LinearLayout layoutPayResult, android.widget.TextView orderCinemaName, android.widget.TextView orderFinalMoney, android.widget.TextView orderMovieDiscountMoney, android.widget.TextView orderMovieMoney, android.widget.TextView orderMovieName, android.widget.TextView orderMovieSeat, android.widget.TextView orderMovieTime, android.widget.TextView orderPhone, android.widget.TextView txtPayCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditPhone = btnEditPhone;
    this.btnPay = btnPay;
    this.btnPayResult = btnPayResult;
    this.includeTitleLayout = includeTitleLayout;
    // Registers the included title binding as contained by this one, linking the two for
    // rebinding.
    setContainedBinding(this.includeTitleLayout);
    this.layoutPayResult = layoutPayResult;
    this.orderCinemaName = orderCinemaName;
    this.orderFinalMoney = orderFinalMoney;
    this.orderMovieDiscountMoney = orderMovieDiscountMoney;
    this.orderMovieMoney = orderMovieMoney;
    this.orderMovieName = orderMovieName;
    this.orderMovieSeat = orderMovieSeat;
    this.orderMovieTime = orderMovieTime;
    this.orderPhone = orderPhone;
    this.txtPayCountDown = txtPayCountDown;
  }

  public abstract void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.order.MovieConfirmOrderViewModel viewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.order.MovieConfirmOrderViewModel getViewModel() {
    // Returns whatever was last set, possibly null.
    return mViewModel;
  }

  @NonNull
  public static ActivityMovieConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMovieConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params. attachToRoot decides whether the inflated
    // view is also added to root.
    return ViewDataBinding.<ActivityMovieConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_movie_confirm_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMovieConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMovieConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no layout params are applied and nothing is attached; the caller adds
    // getRoot() itself.
    return ViewDataBinding.<ActivityMovieConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_movie_confirm_order, null, false, component);
  }

  public static ActivityMovieConfirmOrderBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMovieConfirmOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_movie_confirm_order layout, because the
    // result is cast to this type.
    return (ActivityMovieConfirmOrderBinding)bind(component, view, R.layout.activity_movie_confirm_order);
  }
}
