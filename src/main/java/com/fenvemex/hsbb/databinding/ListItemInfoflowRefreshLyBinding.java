/*
 * Gives field access to the text and container of the refresh row in the news list, and carries
 * the HSNews for that row. The news is read through getNewsData and written only through the
 * abstract setNewsData, which the subclass for list_item_infoflow_refresh_ly implements. Factories
 * inflate that layout or attach to a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;

/**
 * Typed access to the views of list_item_infoflow_refresh_ly: the "refresh here" row of the news list.
 */
public abstract class ListItemInfoflowRefreshLyBinding extends ViewDataBinding {
  @NonNull
  public final TextView hsRefreshItemTxt;

  @NonNull
  public final LinearLayout refreshLayout;

  @Bindable
  protected HSNews mNewsData;

  /**
   * refreshLayout receives the root view itself, since the subclass passes slot 0 for it.
   */
  protected ListItemInfoflowRefreshLyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView hsRefreshItemTxt, LinearLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsRefreshItemTxt = hsRefreshItemTxt;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setNewsData(@Nullable HSNews newsData);

  @Nullable
  public HSNews getNewsData() {
    return mNewsData;
  }

  @NonNull
  public static ListItemInfoflowRefreshLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowRefreshLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemInfoflowRefreshLyBinding>inflateInternal(inflater, R.layout.list_item_infoflow_refresh_ly, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemInfoflowRefreshLyBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy inflated from this layout for the cast in the
    // overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemInfoflowRefreshLyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemInfoflowRefreshLyBinding)bind(component, view, R.layout.list_item_infoflow_refresh_ly);
  }
}
