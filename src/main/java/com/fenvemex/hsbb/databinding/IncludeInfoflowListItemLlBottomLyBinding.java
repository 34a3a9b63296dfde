/*
 * Abstract binding for the include_infoflow_list_item_ll_bottom_ly layout: a container row holding
 * source text, a label, a delete icon and a time text. It exposes these five views as final fields
 * and holds a bindable HSNews item that subclasses store through setNewsData. The static inflate
 * and bind factories pass this layout's id to ViewDataBinding, which builds the concrete binding.
 * Overloads without a component use DataBindingUtil's default.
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

public abstract class IncludeInfoflowListItemLlBottomLyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llInfoLayout;

  @NonNull
  public final TextView llItemSource;

  @NonNull
  public final TextView llListItemLocal;

  @NonNull
  public final ImageView newsItemDel;

  @NonNull
  public final TextView newsItemTime;

  /**
   * Returned by getNewsData. It stays null until setNewsData stores an item, and a null item is
   * allowed.
   */
  @Bindable
  protected HSNews mNewsData;

  /**
   * Takes the five views already resolved by the subclass, so each public field is assigned once.
   * _localFieldCount is the number of observed fields the base should track.
   */
  protected IncludeInfoflowListItemLlBottomLyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llInfoLayout, TextView llItemSource,
      TextView llListItemLocal, ImageView newsItemDel, TextView newsItemTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llInfoLayout = llInfoLayout;
    this.llItemSource = llItemSource;
    this.llListItemLocal = llListItemLocal;
    this.newsItemDel = newsItemDel;
    this.newsItemTime = newsItemTime;
  }

  public abstract void setNewsData(HSNews newsData);

  public HSNews getNewsData() {
    return mNewsData;
  }

  @NonNull
  public static IncludeInfoflowListItemLlBottomLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component installed on DataBindingUtil reaches this binding
    // too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeInfoflowListItemLlBottomLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the layout to inflate and the binding class to create. When
    // attachToRoot is true, the result is added to root.
    return ViewDataBinding.<IncludeInfoflowListItemLlBottomLyBinding>inflateInternal(inflater, R.layout.include_infoflow_list_item_ll_bottom_ly, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeInfoflowListItemLlBottomLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeInfoflowListItemLlBottomLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach; the caller adds the root view itself.
    return ViewDataBinding.<IncludeInfoflowListItemLlBottomLyBinding>inflateInternal(inflater, R.layout.include_infoflow_list_item_ll_bottom_ly, null, false, component);
  }

  @NonNull
  public static IncludeInfoflowListItemLlBottomLyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeInfoflowListItemLlBottomLyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be this layout's root, because the base resolves the binding by the layout id
    // before the cast.
    return (IncludeInfoflowListItemLlBottomLyBinding)bind(component, view, R.layout.include_infoflow_list_item_ll_bottom_ly);
  }
}
