/*
 * Declares the binding for one share-platform row. The root LinearLayout, the icon and the name
 * are public final fields, and a bindable ShareItem is held in mViewModel. The subclass's
 * setViewModel stores the item and schedules a rebind that copies its icon and text into the
 * views. The static methods inflate the layout or bind an existing view, and each overload without
 * a component forwards with DataBindingUtil's default component.
 */
package com.fenvemex.hsbb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.entity.ShareItem;

/**
 * Binding for the list_item_share layout: one platform of the share panel, its icon and name from the bound ShareItem.
 */
public abstract class ListItemShareBinding extends ViewDataBinding {
  /**
   * The layout's root view, passed in from slot 0 of the mapped array.
   */
  @NonNull
  public final LinearLayout item;

  /**
   * The icon, filled with the ShareItem's bitmap when bindings run.
   */
  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareName;

  /**
   * Written only by the subclass's setViewModel. It may be null, and then the views are left as
   * they are.
   */
  @Bindable
  protected ShareItem mViewModel;

  /**
   * The parameter order must match the order of slots 0 to 2 passed by the subclass.
   */
  protected ListItemShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout item,
      ImageView shareIcon,
      TextView shareName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.shareIcon = shareIcon;
    this.shareName = shareName;
  }

  /**
   * Implementations store the item and schedule a rebind. The views change only when bindings next
   * run, not during this call.
   */
  public abstract void setViewModel(@Nullable ShareItem viewModel);

  @Nullable
  public ShareItem getViewModel() {
    // Returns the last item passed to setViewModel, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static ListItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. False uses root only for the row's size
    // parameters, as a list adapter needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id selects the binding class the runtime builds.
    return ViewDataBinding.<ListItemShareBinding>inflateInternal(inflater, R.layout.list_item_share, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemShareBinding>inflateInternal(inflater, R.layout.list_item_share, null, false, component);
  }

  public static ListItemShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated list_item_share layout for this cast to hold.
    return (ListItemShareBinding)bind(component, view, R.layout.list_item_share);
  }
}
