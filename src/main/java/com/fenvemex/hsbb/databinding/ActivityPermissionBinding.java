/*
 * Abstract binding for activity_permission that exposes its single RecyclerView as permissionList.
 * Both the inflate pair and the bind pair resolve R.layout.activity_permission, and the overload
 * without a component argument supplies DataBindingUtil's default component.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvemex.hsbb.R;

/**
 * Binding for the activity_permission layout. Each field is a view from that layout.
 */
public abstract class ActivityPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView permissionList;

  /**
   * The RecyclerView comes from the subclass after id lookup and is stored unchanged.
   */
  protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView permissionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionList = permissionList;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, root, attachToRoot, component);
  }

  public static ActivityPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_permission layout for the cast to hold.
    return (ActivityPermissionBinding)bind(component, view, R.layout.activity_permission);
  }
}
