/*
 * Gives typed access to the cinema name, address and distance text views of
 * item_search_cinema_layout; it declares no data variables. The inflate overloads load
 * R.layout.item_search_cinema_layout, with or without a parent. The bind overloads wrap a view
 * that is already inflated. The shorter form of each fills in DataBindingUtil's default component.
 * The concrete subclass finds the three views and passes them up through the protected
 * constructor.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.R;

/**
 * Binding for the item_search_cinema_layout layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ItemSearchCinemaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView address;

  @NonNull
  public final android.widget.TextView cinemaName;

  @NonNull
  public final android.widget.TextView distance;

  /**
   * Receives the three views the subclass has located. The fields are final, so they keep pointing
   * at those views for the binding's lifetime.
   */
  protected ItemSearchCinemaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView address, android.widget.TextView cinemaName, android.widget.TextView distance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.cinemaName = cinemaName;
    this.distance = distance;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root. When it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemSearchCinemaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. Component is passed straight to inflateInternal along with the layout id
   * and may be null.
   */
  @NonNull
  @Deprecated
  public static ItemSearchCinemaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchCinemaLayoutBinding>inflateInternal(inflater, R.layout.item_search_cinema_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view has no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static ItemSearchCinemaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent form above, but with root fixed to null and attachToRoot fixed to false.
   */
  @NonNull
  @Deprecated
  public static ItemSearchCinemaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchCinemaLayoutBinding>inflateInternal(inflater, R.layout.item_search_cinema_layout, null, false, component);
  }

  /**
   * The view should be the root of an inflated item_search_cinema_layout, because the result is
   * cast to this type.
   */
  public static ItemSearchCinemaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchCinemaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchCinemaLayoutBinding)bind(component, view, R.layout.item_search_cinema_layout);
  }
}
