/*
 * Gives typed access to six views of the wifi_community_layout layout: a RecyclerView list, an
 * image, a no-data image, a TextView, a LinearLayout and a RelativeLayout. All inflate and bind
 * overloads end in ViewDataBinding with R.layout.wifi_community_layout, which builds or finds the
 * binding and hands it back cast to this type. The concrete subclass then fills the final fields
 * through the protected constructor. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and those without a parent pass null and false, so the
 * caller must add the root itself.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

/**
 * Binding for the wifi_community_layout layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class WifiCommunityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView communityImage;

  @NonNull
  public final RecyclerView communityList;

  @NonNull
  public final ImageView defaultNoData;

  @NonNull
  public final TextView falgNoMore;

  @NonNull
  public final LinearLayout layoutHaveDada;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Receives the views in the order of their slots 1 to 6 in the subclass's bindings array. It
   * stores each one after the base class has taken the component, the root and the local field
   * count.
   */
  protected WifiCommunityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView communityImage, RecyclerView communityList, ImageView defaultNoData, TextView falgNoMore, LinearLayout layoutHaveDada, RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityImage = communityImage;
    this.communityList = communityList;
    this.defaultNoData = defaultNoData;
    this.falgNoMore = falgNoMore;
    this.layoutHaveDada = layoutHaveDada;
    this.relativeLayout = relativeLayout;
  }

  @NonNull
  public static WifiCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WifiCommunityLayoutBinding>inflateInternal(inflater, R.layout.wifi_community_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WifiCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiCommunityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WifiCommunityLayoutBinding>inflateInternal(inflater, R.layout.wifi_community_layout, null, false, component);
  }

  public static WifiCommunityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiCommunityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts because the base bind returns ViewDataBinding, and the layout id selects which binding
    // it produces.
    return (WifiCommunityLayoutBinding)bind(component, view, R.layout.wifi_community_layout);
  }
}
