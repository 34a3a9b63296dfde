/*
 * Declares the binding for a collection row. It exposes text views for address, cinema name and
 * distance, plus the root RelativeLayout. It holds a Cinema as its bound variable, which is set
 * through the abstract setCollectionInfo and read back through getCollectionInfo. The inflate
 * methods load item_collection_layout, either into a parent or standalone, and the bind methods
 * wrap a view already inflated from that layout. Overloads without a component argument pass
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Cinema;

public abstract class ItemCollectionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView cinemaName;

  @NonNull
  public final TextView distance;

  @NonNull
  public final RelativeLayout itemCollectionLayout;

  /**
   * The Cinema that the row reads from. It is null until a subclass's setCollectionInfo stores
   * one.
   */
  @Bindable
  protected Cinema mCollectionInfo;

  /**
   * itemCollectionLayout is a RelativeLayout in this layout, and the other three views are the
   * row's labels.
   */
  protected ItemCollectionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView cinemaName, TextView distance,
      RelativeLayout itemCollectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.cinemaName = cinemaName;
    this.distance = distance;
    this.itemCollectionLayout = itemCollectionLayout;
  }

  /**
   * Implementations store the Cinema in mCollectionInfo so that getCollectionInfo returns it.
   */
  public abstract void setCollectionInfo(@Nullable Cinema collectionInfo);

  @Nullable
  public Cinema getCollectionInfo() {
    return mCollectionInfo;
  }

  @NonNull
  public static ItemCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemCollectionLayoutBinding>inflateInternal(inflater, R.layout.item_collection_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<ItemCollectionLayoutBinding>inflateInternal(inflater, R.layout.item_collection_layout, null, false, component);
  }

  public static ItemCollectionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCollectionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_collection_layout for the cast to hold.
    return (ItemCollectionLayoutBinding)bind(component, view, R.layout.item_collection_layout);
  }
}
