/*
 * Declares the binding for the list_item_video_thumb layout, which has no variables and no named
 * views. The static methods inflate the layout or bind a view that is already inflated. Each
 * overload without a component passes DataBindingUtil's default component to the overload that
 * takes one. That overload calls ViewDataBinding with the layout's resource id.
 */
package com.fenvemex.hsbb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.common.R;

/**
 * Binding for the list_item_video_thumb layout.
 */
public abstract class ListItemVideoThumbBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected ListItemVideoThumbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemVideoThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. False uses root only for the row's size
    // parameters, as list adapters usually need.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemVideoThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id decides which binding class the runtime builds.
    return ViewDataBinding.<ListItemVideoThumbBinding>inflateInternal(inflater, R.layout.list_item_video_thumb, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemVideoThumbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemVideoThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemVideoThumbBinding>inflateInternal(inflater, R.layout.list_item_video_thumb, null, false, component);
  }

  public static ListItemVideoThumbBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemVideoThumbBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated list_item_video_thumb layout for this cast to hold.
    return (ListItemVideoThumbBinding)bind(component, view, R.layout.list_item_video_thumb);
  }
}
