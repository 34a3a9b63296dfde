/*
 * Declares the typed handle to the header_list_group_member layout, with its two text views and
 * static factories that either inflate the layout or wrap a view that is already inflated from it.
 * Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id. The object the data binding runtime builds for that id is cast to this type and returned.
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
 * Binding for the header_list_group_member layout. Each field is a view from that layout.
 */
public abstract class HeaderListGroupMemberBinding extends ViewDataBinding {
  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRole;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and it is passed
   * straight to the base class; this layout's subclass passes 0.
   */
  protected HeaderListGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textName, TextView textRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textName = textName;
    this.textRole = textRole;
  }

  @NonNull
  public static HeaderListGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which stays null unless the app sets one
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderListGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderListGroupMemberBinding>inflateInternal(inflater, R.layout.header_list_group_member, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderListGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderListGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderListGroupMemberBinding>inflateInternal(inflater, R.layout.header_list_group_member, null, false, component);
  }

  public static HeaderListGroupMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderListGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a header_list_group_member inflation, because the layout id
    // tells the runtime which binding to build for it.
    return (HeaderListGroupMemberBinding)bind(component, view, R.layout.header_list_group_member);
  }
}
