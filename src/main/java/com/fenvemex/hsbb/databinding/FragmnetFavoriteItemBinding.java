/*
 * Holds the four views of the fragmnet_favorite_item layout: a RecyclerView, a no-login container
 * and two status TextViews. It offers factories that inflate that layout or bind a copy that is
 * already inflated. The layout declares no variables, so there is no view model field, and callers
 * reach the views through the public final fields.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;

public abstract class FragmnetFavoriteItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView defaultNoData;

  @NonNull
  public final TextView falgNoMore;

  @NonNull
  public final LinearLayout layoutDefaultNoLogin;

  @NonNull
  public final RecyclerView recycle;

  /**
   * Fields are assigned from the positional arguments, so a subclass must pass the views in this
   * order.
   */
  protected FragmnetFavoriteItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView defaultNoData, TextView falgNoMore,
      LinearLayout layoutDefaultNoLogin, RecyclerView recycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultNoData = defaultNoData;
    this.falgNoMore = falgNoMore;
    this.layoutDefaultNoLogin = layoutDefaultNoLogin;
    this.recycle = recycle;
  }

  /**
   * With attachToRoot false, root only lends layout parameters to the inflated tree.
   */
  @NonNull
  public static FragmnetFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmnetFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmnetFavoriteItemBinding>inflateInternal(inflater, R.layout.fragmnet_favorite_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmnetFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmnetFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmnetFavoriteItemBinding>inflateInternal(inflater, R.layout.fragmnet_favorite_item, null, false, component);
  }

  @NonNull
  public static FragmnetFavoriteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmnetFavoriteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragmnet_favorite_item layout.
    return (FragmnetFavoriteItemBinding)bind(component, view, R.layout.fragmnet_favorite_item);
  }
}
