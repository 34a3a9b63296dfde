/*
 * Gives typed handles to the title TextView and the small ImageView of a news row with a picture,
 * and holds that row's HSNews value. Every inflate and bind factory resolves the layout
 * list_item_infoflow_small_image. The short forms pass DataBindingUtil's default component.
 * Subclasses supply setNewsData and the pass that writes to the views.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;

/**
 * Typed access to the views of list_item_infoflow_small_image: a news row with a small picture.
 */
public abstract class ListItemInfoflowSmallImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView newsItemTitleTxt;

  @NonNull
  public final ImageView smallImage;

  @Bindable
  protected HSNews mNewsData;

  /**
   * The two views arrive already cast from the subclass's mapped slots. _localFieldCount is the
   * number of observable fields the base class watches, and ListItemInfoflowSmallImageBindingImpl
   * passes 0.
   */
  protected ListItemInfoflowSmallImageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView newsItemTitleTxt, ImageView smallImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsItemTitleTxt = newsItemTitleTxt;
    this.smallImage = smallImage;
  }

  public abstract void setNewsData(@Nullable HSNews newsData);

  @Nullable
  public HSNews getNewsData() {
    return mNewsData;
  }

  @NonNull
  public static ListItemInfoflowSmallImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params for the row. When it is true,
    // the inflated row is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowSmallImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemInfoflowSmallImageBinding>inflateInternal(inflater, R.layout.list_item_infoflow_small_image, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemInfoflowSmallImageBinding bind(@NonNull View view) {
    // Expects a view that was inflated from list_item_infoflow_small_image, and uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemInfoflowSmallImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemInfoflowSmallImageBinding)bind(component, view, R.layout.list_item_infoflow_small_image);
  }
}
