/*
 * Declares the typed binding for the info-flow ad row layout. It holds the root RelativeLayout and
 * a bindable HSNews item, and leaves setNewsData to a concrete subclass. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with layout
 * list_item_infoflow_ad_view, so callers get the binding class chosen for that layout. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;

public abstract class ListItemInfoflowAdViewBinding extends ViewDataBinding {
  @Bindable
  protected HSNews mNewsData;

  /**
   * The root view of the row, exposed as a public final field for direct access.
   */
  public final RelativeLayout adRoot;

  protected ListItemInfoflowAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adRoot = adRoot;
  }

  public abstract void setNewsData(@Nullable HSNews newsData);

  @Nullable
  public HSNews getNewsData() {
    return mNewsData;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout params; with true, the inflated
   * row is also added to root.
   */
  @NonNull
  public static ListItemInfoflowAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object; it is passed through unchanged to inflateInternal.
    return ViewDataBinding.<ListItemInfoflowAdViewBinding>inflateInternal(inflater, R.layout.list_item_infoflow_ad_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * against.
   */
  @NonNull
  public static ListItemInfoflowAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with root fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<ListItemInfoflowAdViewBinding>inflateInternal(inflater, R.layout.list_item_infoflow_ad_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_infoflow_ad_view instead of inflating a new one.
   */
  public static ListItemInfoflowAdViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemInfoflowAdViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the shared bind is cast to this layout's binding type.
    return (ListItemInfoflowAdViewBinding)bind(component, view, R.layout.list_item_infoflow_ad_view);
  }
}
