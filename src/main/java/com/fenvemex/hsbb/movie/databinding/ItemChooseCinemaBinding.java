/*
 * Declares the binding for a cinema choice row. It exposes text views for the cinema's address,
 * name and distance, and it holds a CinemaItemViewModel. The inflate methods create
 * item_choose_cinema, and the bind methods wrap a view that was already inflated from it.
 * Overloads without a component argument use DataBindingUtil's default component. The subclass
 * provides the views through the constructor and implements setViewModel.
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
import com.fenvemex.hsbb.movie.ui.movie.CinemaItemViewModel;

public abstract class ItemChooseCinemaBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCinemaAddress;

  @NonNull
  public final TextView tvCinemaName;

  @NonNull
  public final TextView tvDistance;

  /**
   * View model that the bindings read from. It is null until setViewModel stores one.
   */
  @Bindable
  protected CinemaItemViewModel mViewModel;

  /**
   * The subclass passes a count of 1, which gives one slot for the view model's watched live
   * event.
   */
  protected ItemChooseCinemaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCinemaAddress, TextView tvCinemaName, TextView tvDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCinemaAddress = tvCinemaAddress;
    this.tvCinemaName = tvCinemaName;
    this.tvDistance = tvDistance;
  }

  public abstract void setViewModel(@Nullable CinemaItemViewModel viewModel);

  @Nullable
  public CinemaItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChooseCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root only shapes its layout
    // parameters.
    return ViewDataBinding.<ItemChooseCinemaBinding>inflateInternal(inflater, R.layout.item_choose_cinema, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<ItemChooseCinemaBinding>inflateInternal(inflater, R.layout.item_choose_cinema, null, false, component);
  }

  public static ItemChooseCinemaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseCinemaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_choose_cinema for the cast to hold.
    return (ItemChooseCinemaBinding)bind(component, view, R.layout.item_choose_cinema);
  }
}
