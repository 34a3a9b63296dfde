/*
 * Typed handle to list_item_member, which exposes a single name text view. The static methods
 * inflate the layout, optionally under a parent, or bind a view already inflated from it. Each
 * method passes the layout id to the data binding runtime and casts the result to this type.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.chat.R;

/**
 * Binding for the list_item_member layout. Each field is a view from that layout.
 */
public abstract class ListItemMemberBinding extends ViewDataBinding {
  @NonNull
  public final TextView textName;

  /**
   * Holds the name view in a final field; the local field count is passed through to the base
   * class.
   */
  protected ListItemMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textName = textName;
  }

  @NonNull
  public static ListItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMemberBinding>inflateInternal(inflater, R.layout.list_item_member, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMemberBinding>inflateInternal(inflater, R.layout.list_item_member, null, false, component);
  }

  public static ListItemMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a list_item_member inflation for the runtime to build this
    // binding.
    return (ListItemMemberBinding)bind(component, view, R.layout.list_item_member);
  }
}
