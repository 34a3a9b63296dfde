/*
 * Holds the six views of the item_wifi_community layout together with a WifiCommunityBean
 * variable, itemData, that carries the item's data. Callers first obtain a binding from the static
 * factories, which all resolve through ViewDataBinding with R.layout.item_wifi_community, and then
 * pass a bean to setItemData. getItemData returns the stored field. The views are final and set
 * once in the constructor, while the bean field can change for each item shown.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.WifiCommunityBean;

/**
 * Binding for the item_wifi_community layout, with its variable itemData (the post the item
 * shows). Each field is a view from that layout, so none of them is null after binding.
 */
public abstract class ItemWifiCommunityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout layutUserinfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView userHeadImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userZan;

  @Bindable
  protected WifiCommunityBean mItemData;

  /**
   * A subclass passes the views it has already found, in field order; none is looked up again
   * afterwards.
   */
  protected ItemWifiCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RelativeLayout layutUserinfo, TextView title, ImageView userHeadImage,
      TextView userName, TextView userZan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.layutUserinfo = layutUserinfo;
    this.title = title;
    this.userHeadImage = userHeadImage;
    this.userName = userName;
    this.userZan = userZan;
  }

  public abstract void setItemData(@Nullable WifiCommunityBean itemData);

  @Nullable
  public WifiCommunityBean getItemData() {
    // Returns the field as it stands, without any rebind.
    return mItemData;
  }

  @NonNull
  public static ItemWifiCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Standard entry point for list items: pass the parent as root and false for attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWifiCommunityBinding>inflateInternal(inflater, R.layout.item_wifi_community, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no layout params until the caller adds it to a
    // container.
    return ViewDataBinding.<ItemWifiCommunityBinding>inflateInternal(inflater, R.layout.item_wifi_community, null, false, component);
  }

  public static ItemWifiCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWifiCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_wifi_community, because the layout id selects the
    // binding type that is cast here.
    return (ItemWifiCommunityBinding)bind(component, view, R.layout.item_wifi_community);
  }
}
