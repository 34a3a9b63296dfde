/*
 * Declares the binding for the awaiting-payment order row. It exposes the row's eight text views
 * and its poster ImageView as final fields, and it holds the FilmOrder being shown. The static
 * inflate methods create item_await_pay_order_layout, and the bind methods wrap a view that was
 * already inflated from that layout. Overloads without a component argument pass DataBindingUtil's
 * default component to the overload that takes one. The concrete subclass supplies the views
 * through the constructor and implements setAwaitPay.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.FilmOrder;

public abstract class ItemAwaitPayOrderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cinema;

  @NonNull
  public final TextView leadingRole;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView orderMoviePhoto;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView scene;

  @NonNull
  public final TextView showName;

  @NonNull
  public final TextView showVersion;

  @NonNull
  public final TextView stateEvents;

  /**
   * Order that the row reads from. It is null until setAwaitPay stores one, and getAwaitPay
   * returns it unchanged.
   */
  @Bindable
  protected FilmOrder mAwaitPay;

  /**
   * The subclass passes a local field count of 0, so no observable data is watched. Changes made
   * to a FilmOrder's values appear only after setAwaitPay or invalidateAll.
   */
  protected ItemAwaitPayOrderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cinema, TextView leadingRole, TextView number, ImageView orderMoviePhoto,
      TextView orderStatus, TextView scene, TextView showName, TextView showVersion,
      TextView stateEvents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cinema = cinema;
    this.leadingRole = leadingRole;
    this.number = number;
    this.orderMoviePhoto = orderMoviePhoto;
    this.orderStatus = orderStatus;
    this.scene = scene;
    this.showName = showName;
    this.showVersion = showVersion;
    this.stateEvents = stateEvents;
  }

  public abstract void setAwaitPay(@Nullable FilmOrder awaitPay);

  @Nullable
  public FilmOrder getAwaitPay() {
    return mAwaitPay;
  }

  @NonNull
  public static ItemAwaitPayOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated row is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static ItemAwaitPayOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAwaitPayOrderLayoutBinding>inflateInternal(inflater, R.layout.item_await_pay_order_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAwaitPayOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  @Deprecated
  public static ItemAwaitPayOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAwaitPayOrderLayoutBinding>inflateInternal(inflater, R.layout.item_await_pay_order_layout, null, false, component);
  }

  public static ItemAwaitPayOrderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout, so that the base lookup yields a binding this cast
   * accepts.
   */
  @Deprecated
  public static ItemAwaitPayOrderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAwaitPayOrderLayoutBinding)bind(component, view, R.layout.item_await_pay_order_layout);
  }
}
