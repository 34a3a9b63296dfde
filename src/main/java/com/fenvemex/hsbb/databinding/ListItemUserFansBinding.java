/*
 * Gives typed handles to one ImageView and two TextViews of list_item_user_fans, with no data
 * variable, so nothing in the binding writes to these views. The inflate and bind factories
 * resolve that layout. The forms without a component use DataBindingUtil's default one.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.R;

/**
 * Binding for the list_item_user_fans layout. Each field is a view from that layout.
 */
public abstract class ListItemUserFansBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textName;

  /**
   * The arguments follow field order (imagePhoto, status, textName), which differs from the slot
   * order in ListItemUserFansBindingImpl. There, textName has slot 2 and status has slot 3.
   */
  protected ListItemUserFansBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imagePhoto, TextView status, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePhoto = imagePhoto;
    this.status = status;
    this.textName = textName;
  }

  @NonNull
  public static ListItemUserFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component. root only supplies layout params unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemUserFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemUserFansBinding>inflateInternal(inflater, R.layout.list_item_user_fans, root, attachToRoot, component);
  }

  /**
   * Wraps a view inflated from list_item_user_fans, using the default component.
   */
  public static ListItemUserFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemUserFansBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemUserFansBinding)bind(component, view, R.layout.list_item_user_fans);
  }
}
