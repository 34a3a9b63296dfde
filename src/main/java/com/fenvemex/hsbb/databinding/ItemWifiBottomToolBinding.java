/*
 * Gives typed access to the icn_top_square view and the item_icon ImageView of the
 * item_wifi_bottom_tool layout, and creates bindings by inflating that layout or by wrapping an
 * inflated root. Each short overload adds DataBindingUtil.getDefaultComponent() and delegates to
 * its longer form. The longer forms call ViewDataBinding.inflateInternal or the superclass bind
 * with R.layout.item_wifi_bottom_tool.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

/**
 * Binding for the item_wifi_bottom_tool layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ItemWifiBottomToolBinding extends ViewDataBinding {
  @NonNull
  public final View icnTopSquare;

  @NonNull
  public final ImageView itemIcon;

  /**
   * A subclass supplies both views after locating them; a plain View is enough for icnTopSquare
   * here, and an ImageView is required for itemIcon.
   */
  protected ItemWifiBottomToolBinding(Object _bindingComponent, View _root, int _localFieldCount, View icnTopSquare, ImageView itemIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icnTopSquare = icnTopSquare;
    this.itemIcon = itemIcon;
  }

  @NonNull
  public static ItemWifiBottomToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot has no effect and the returned root has no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiBottomToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed as Object, and ViewDataBinding casts it to a DataBindingComponent
    // before it is used.
    return ViewDataBinding.<ItemWifiBottomToolBinding>inflateInternal(inflater, R.layout.item_wifi_bottom_tool, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiBottomToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiBottomToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and no attaching.
    return ViewDataBinding.<ItemWifiBottomToolBinding>inflateInternal(inflater, R.layout.item_wifi_bottom_tool, null, false, component);
  }

  public static ItemWifiBottomToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWifiBottomToolBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of an item_wifi_bottom_tool layout, because that layout id selects
    // the binding returned and cast here.
    return (ItemWifiBottomToolBinding)bind(component, view, R.layout.item_wifi_bottom_tool);
  }
}
