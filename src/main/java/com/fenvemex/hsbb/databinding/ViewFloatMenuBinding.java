/*
 * Gives typed access to the five views of the view_float_menu layout: an action image, a radio
 * group and its three radio buttons. Every static inflate and bind method ends in ViewDataBinding,
 * which builds or looks up the binding for R.layout.view_float_menu and returns it cast to this
 * type. The concrete subclass then fills the final fields through the protected constructor. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The overloads
 * without a parent pass null and false, so the inflated root comes back unattached.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

/**
 * Binding for the view_float_menu layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ViewFloatMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final RadioGroup groupMenu;

  @NonNull
  public final RadioButton menuAll;

  @NonNull
  public final RadioButton menuFollow;

  @NonNull
  public final RadioButton menuLocal;

  /**
   * Stores each view in its final field after the base class has taken the component, the root and
   * the count of observed local fields. The argument order must match the order in which the
   * subclass casts slots 1 to 5 of its bindings array.
   */
  protected ViewFloatMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnAction, RadioGroup groupMenu, RadioButton menuAll, RadioButton menuFollow, RadioButton menuLocal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.groupMenu = groupMenu;
    this.menuAll = menuAll;
    this.menuFollow = menuFollow;
    this.menuLocal = menuLocal;
  }

  @NonNull
  public static ViewFloatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFloatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFloatMenuBinding>inflateInternal(inflater, R.layout.view_float_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFloatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFloatMenuBinding>inflateInternal(inflater, R.layout.view_float_menu, null, false, component);
  }

  public static ViewFloatMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFloatMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type, and the
    // layout id tells it which binding to produce.
    return (ViewFloatMenuBinding)bind(component, view, R.layout.view_float_menu);
  }
}
