/*
 * Declares the typed binding for the info-flow left-image row. It holds a LinearLayout, hot-flag
 * and left-image views, title and sub-item text views, and a bindable HSNews item under the name
 * newsData. The protected constructor only stores the view references a concrete subclass passes
 * in, and that subclass supplies setNewsData. All inflate overloads end in
 * ViewDataBinding.inflateInternal with layout list_item_infoflow_left_res_ly, and bind wraps a
 * view already inflated from that layout. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ListItemInfoflowLeftResLyBinding extends ViewDataBinding {
  /**
   * Returned by getNewsData; it holds the last item the subclass's setNewsData stored, and is null
   * before any call.
   */
  @Bindable
  protected HSNews mNewsData;

  @NonNull
  public final ImageView hotNewsFlag;

  @NonNull
  public final ImageView leftImage;

  /**
   * The second text view of the row; it is declared here apart from the title text view.
   */
  @NonNull
  public final TextView llSubItemTxt;

  @NonNull
  public final TextView newsItemTitleTxt;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * The view parameters are sorted by field name, so a subclass must pass its views in exactly
   * this order. Two TextViews swapped would still compile but would land in the wrong fields.
   */
  protected ListItemInfoflowLeftResLyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView hotNewsFlag, ImageView leftImage, TextView llSubItemTxt,
      TextView newsItemTitleTxt, LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotNewsFlag = hotNewsFlag;
    this.leftImage = leftImage;
    this.llSubItemTxt = llSubItemTxt;
    this.newsItemTitleTxt = newsItemTitleTxt;
    this.titleLayout = titleLayout;
  }

  public abstract void setNewsData(@Nullable HSNews newsData);

  @Nullable
  public HSNews getNewsData() {
    return mNewsData;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout params; with true, the row is
   * also added to root.
   */
  @NonNull
  public static ListItemInfoflowLeftResLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowLeftResLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and passed through unchanged to inflateInternal.
    return ViewDataBinding.<ListItemInfoflowLeftResLyBinding>inflateInternal(inflater, R.layout.list_item_infoflow_left_res_ly, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * against.
   */
  @NonNull
  public static ListItemInfoflowLeftResLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowLeftResLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with root null and attachToRoot false.
    return ViewDataBinding.<ListItemInfoflowLeftResLyBinding>inflateInternal(inflater, R.layout.list_item_infoflow_left_res_ly, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_infoflow_left_res_ly instead of inflating a new
   * one.
   */
  @NonNull
  public static ListItemInfoflowLeftResLyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemInfoflowLeftResLyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the shared bind is cast to this layout's binding type.
    return (ListItemInfoflowLeftResLyBinding)bind(component, view, R.layout.list_item_infoflow_left_res_ly);
  }
}
