/*
 * Gives field access to the title view of a text-only news row and carries the HSNews the row
 * shows. The news is read through getNewsData and written only through the abstract setNewsData,
 * which is left to the subclass created for list_item_infoflow_single_txt_ly. Factories inflate
 * that layout or attach to a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default.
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
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;

/**
 * Typed access to the views of list_item_infoflow_single_txt_ly: a news row with a title only.
 */
public abstract class ListItemInfoflowSingleTxtLyBinding extends ViewDataBinding {
  @NonNull
  public final TextView newsItemTitleTxt;

  @Bindable
  protected HSNews mNewsData;

  protected ListItemInfoflowSingleTxtLyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView newsItemTitleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsItemTitleTxt = newsItemTitleTxt;
  }

  /**
   * Left abstract, so the subclass for the layout decides how a new value reaches the title view.
   */
  public abstract void setNewsData(@Nullable HSNews newsData);

  @Nullable
  public HSNews getNewsData() {
    return mNewsData;
  }

  @NonNull
  public static ListItemInfoflowSingleTxtLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static ListItemInfoflowSingleTxtLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemInfoflowSingleTxtLyBinding>inflateInternal(inflater, R.layout.list_item_infoflow_single_txt_ly, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemInfoflowSingleTxtLyBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy inflated from this layout for the cast below to
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemInfoflowSingleTxtLyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemInfoflowSingleTxtLyBinding)bind(component, view, R.layout.list_item_infoflow_single_txt_ly);
  }
}
