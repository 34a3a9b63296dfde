/*
 * Declares the binding for item_permission_list rows: three TextViews for content, name and
 * status, and a bindable PermissionBean that subclasses set. Factories either inflate with a
 * parent and an attach flag or bind an existing view. There is no parentless inflate overload.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.bean.PermissionBean;

/**
 * Binding for the item_permission_list layout. Each field is a view from that layout.
 */
public abstract class ItemPermissionListBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  @Bindable
  protected PermissionBean mItemData;

  /**
   * Parameters take content, name and status in that order; the concrete binding passes slots 2, 1
   * and 3.
   */
  protected ItemPermissionListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, TextView name, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.name = name;
    this.status = status;
  }

  public abstract void setItemData(@Nullable PermissionBean itemData);

  @Nullable
  public PermissionBean getItemData() {
    // Null until setItemData has stored a bean.
    return mItemData;
  }

  @NonNull
  public static ItemPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the row to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPermissionListBinding>inflateInternal(inflater, R.layout.item_permission_list, root, attachToRoot, component);
  }

  public static ItemPermissionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPermissionListBinding)bind(component, view, R.layout.item_permission_list);
  }
}
