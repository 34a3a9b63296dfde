/*
 * Declares the view references and the newsData variable of the multi-image news list item, and
 * offers the static entry points that inflate that layout or attach to a view already inflated
 * from it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its counterpart, which calls ViewDataBinding with the
 * fixed layout resource. The concrete subclass supplies setNewsData and the actual view updates.
 */
package com.fenvemex.hsbb.databinding;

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

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;

public abstract class ListInfoflowItemMultiImageLyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hotNewsFlag;

  @NonNull
  public final ImageView itemImage0;

  @NonNull
  public final ImageView itemImage1;

  @NonNull
  public final ImageView itemImage2;

  @NonNull
  public final LinearLayout itemImageLayout;

  @NonNull
  public final TextView miNewsItemImgNumTxt;

  @NonNull
  public final TextView newsItemTitleTxt;

  @NonNull
  public final LinearLayout titleLayout;

  @Bindable
  protected HSNews mNewsData;

  /**
   * The subclass finds the views and passes them in here. They are stored as final fields, so they
   * cannot be swapped after construction. _localFieldCount sizes the parent's table of observed
   * fields.
   */
  protected ListInfoflowItemMultiImageLyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView hotNewsFlag, ImageView itemImage0, ImageView itemImage1,
      ImageView itemImage2, LinearLayout itemImageLayout, TextView miNewsItemImgNumTxt,
      TextView newsItemTitleTxt, LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotNewsFlag = hotNewsFlag;
    this.itemImage0 = itemImage0;
    this.itemImage1 = itemImage1;
    this.itemImage2 = itemImage2;
    this.itemImageLayout = itemImageLayout;
    this.miNewsItemImgNumTxt = miNewsItemImgNumTxt;
    this.newsItemTitleTxt = newsItemTitleTxt;
    this.titleLayout = titleLayout;
  }

  public abstract void setNewsData(@Nullable HSNews newsData);

  @Nullable
  public HSNews getNewsData() {
    return mNewsData;
  }

  @NonNull
  public static ListInfoflowItemMultiImageLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListInfoflowItemMultiImageLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListInfoflowItemMultiImageLyBinding>inflateInternal(inflater, R.layout.list_infoflow_item_multi_image_ly, root, attachToRoot, component);
  }

  @NonNull
  public static ListInfoflowItemMultiImageLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListInfoflowItemMultiImageLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the new view has no parent layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<ListInfoflowItemMultiImageLyBinding>inflateInternal(inflater, R.layout.list_infoflow_item_multi_image_ly, null, false, component);
  }

  public static ListInfoflowItemMultiImageLyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListInfoflowItemMultiImageLyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from list_infoflow_item_multi_image_ly.
    return (ListInfoflowItemMultiImageLyBinding)bind(component, view, R.layout.list_infoflow_item_multi_image_ly);
  }
}
