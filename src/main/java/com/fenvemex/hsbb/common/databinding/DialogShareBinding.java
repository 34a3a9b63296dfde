/*
 * Declares the binding for the dialog_share layout. It exposes the platform list and the cancel
 * text as public final fields, which the subclass constructor fills from the mapped view array.
 * The static methods inflate the layout or bind an existing view. Each overload without a
 * component forwards with DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.R;

/**
 * Binding for the dialog_share layout: the share panel with its list of platforms and the cancel button.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
  /**
   * The list of share platforms, found by id during view mapping and set once.
   */
  @NonNull
  public final RecyclerView recycle;

  /**
   * The cancel text, found by id during view mapping and set once.
   */
  @NonNull
  public final TextView shareCancel;

  /**
   * The parameter order must match the order in which the subclass passes the slots.
   */
  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycle,
      TextView shareCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycle = recycle;
    this.shareCancel = shareCancel;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. False uses root only for the layout's size
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id selects the binding class the runtime builds.
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, null, false, component);
  }

  public static DialogShareBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_share layout for this cast to hold.
    return (DialogShareBinding)bind(component, view, R.layout.dialog_share);
  }
}
