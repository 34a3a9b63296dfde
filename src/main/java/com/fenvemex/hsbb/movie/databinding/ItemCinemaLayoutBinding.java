/*
 * Declares the binding for a cinema list row that has no bound variable. It exposes the root
 * RelativeLayout and the name, address and distance text views, so callers fill them directly. The
 * inflate methods load item_cinema_layout, either into a parent or standalone, and the bind
 * methods wrap a view already inflated from it. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.R;

public abstract class ItemCinemaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cinemaAddress;

  @NonNull
  public final TextView cinemaDistance;

  @NonNull
  public final TextView cinemaName;

  /**
   * The subclass passes the root view here, so a listener set on layoutItem covers the whole row.
   */
  @NonNull
  public final RelativeLayout layoutItem;

  /**
   * The subclass passes 0 local fields, since nothing in this layout is observed.
   */
  protected ItemCinemaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cinemaAddress, TextView cinemaDistance, TextView cinemaName,
      RelativeLayout layoutItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cinemaAddress = cinemaAddress;
    this.cinemaDistance = cinemaDistance;
    this.cinemaName = cinemaName;
    this.layoutItem = layoutItem;
  }

  @NonNull
  public static ItemCinemaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCinemaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemCinemaLayoutBinding>inflateInternal(inflater, R.layout.item_cinema_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCinemaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCinemaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemCinemaLayoutBinding>inflateInternal(inflater, R.layout.item_cinema_layout, null, false, component);
  }

  public static ItemCinemaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCinemaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_cinema_layout for the cast to hold.
    return (ItemCinemaLayoutBinding)bind(component, view, R.layout.item_cinema_layout);
  }
}
