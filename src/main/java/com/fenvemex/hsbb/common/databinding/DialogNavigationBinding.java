/*
 * Declares the binding for the dialog_navigation layout. It exposes the layout's three map
 * TextViews as public final fields, which the subclass constructor fills from the mapped view
 * array. The static methods inflate the layout or bind an existing view. Each overload without a
 * component passes DataBindingUtil's default component to the overload that takes one.
 */
package com.fenvemex.hsbb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.common.R;

/**
 * Binding for the dialog_navigation layout: the map apps that can navigate to a place.
 */
public abstract class DialogNavigationBinding extends ViewDataBinding {
  /**
   * Found by its id during view mapping and assigned once in the constructor. The same holds for
   * the other two fields.
   */
  @NonNull
  public final TextView mapAmap;

  @NonNull
  public final TextView mapBaidu;

  @NonNull
  public final TextView mapTencent;

  /**
   * The subclass passes the views in this order, which must match the order of these parameters.
   */
  protected DialogNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mapAmap,
      TextView mapBaidu,
      TextView mapTencent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapAmap = mapAmap;
    this.mapBaidu = mapBaidu;
    this.mapTencent = mapTencent;
  }

  @NonNull
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. False uses root only for the layout's size
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id decides which binding class the runtime builds.
    return ViewDataBinding.<DialogNavigationBinding>inflateInternal(inflater, R.layout.dialog_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNavigationBinding>inflateInternal(inflater, R.layout.dialog_navigation, null, false, component);
  }

  public static DialogNavigationBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_navigation layout for this cast to hold.
    return (DialogNavigationBinding)bind(component, view, R.layout.dialog_navigation);
  }
}
