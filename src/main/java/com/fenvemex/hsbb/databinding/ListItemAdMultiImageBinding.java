/*
 * Gives typed access to three views of list_item_ad_multi_image: a RecyclerView, a plain View and
 * a TextView. The bindings come from static factories that inflate the layout or wrap an inflated
 * root. Every short overload fills in DataBindingUtil.getDefaultComponent() and defers to a longer
 * one, and those call ViewDataBinding.inflateInternal or the superclass bind with
 * R.layout.list_item_ad_multi_image.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

public abstract class ListItemAdMultiImageBinding extends ViewDataBinding {
  /**
   * Typed as RecyclerView, so callers can attach an adapter and a layout manager directly without
   * casting.
   */
  @NonNull
  public final RecyclerView layoutCard;

  /**
   * Only the View type is fixed here, so access to any narrower widget API needs a cast.
   */
  @NonNull
  public final View layoutDownload;

  @NonNull
  public final TextView viewTopText;

  /**
   * The subclass must pass the views in field order (layoutCard, layoutDownload, viewTopText),
   * whatever their order in the layout.
   */
  protected ListItemAdMultiImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView layoutCard, View layoutDownload, TextView viewTopText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCard = layoutCard;
    this.layoutDownload = layoutDownload;
    this.viewTopText = viewTopText;
  }

  @NonNull
  public static ListItemAdMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent as root and attachToRoot false, the root view gets the parent's layout params
    // but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAdMultiImageBinding>inflateInternal(inflater, R.layout.list_item_ad_multi_image, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAdMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, which is equal to the three-argument form with null and false.
    return ViewDataBinding.<ListItemAdMultiImageBinding>inflateInternal(inflater, R.layout.list_item_ad_multi_image, null, false, component);
  }

  public static ListItemAdMultiImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAdMultiImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Only the root of an inflated list_item_ad_multi_image maps to this type; the cast relies on
    // that.
    return (ListItemAdMultiImageBinding)bind(component, view, R.layout.list_item_ad_multi_image);
  }
}
