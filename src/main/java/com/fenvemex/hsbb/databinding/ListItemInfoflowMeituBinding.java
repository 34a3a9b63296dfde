/*
 * Lets code reach the image and title views of a photo-set row by field, and carries the HSNews
 * the row shows. The variable is read through getNewsData and written only through the abstract
 * setNewsData. The layout's subclass implements setNewsData to mark the binding dirty and refresh
 * the title. Factories either inflate list_item_infoflow_meitu or attach to a view already
 * inflated from it, passing the default component when none is given.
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
 * Typed access to the views of list_item_infoflow_meitu: a photo-set row.
 */
public abstract class ListItemInfoflowMeituBinding extends ViewDataBinding {
  @NonNull
  public final ImageView meituImage;

  @NonNull
  public final TextView newsItemTitleTxt;

  @Bindable
  protected HSNews mNewsData;

  protected ListItemInfoflowMeituBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView meituImage, TextView newsItemTitleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meituImage = meituImage;
    this.newsItemTitleTxt = newsItemTitleTxt;
  }

  /**
   * Set the news through this rather than the field; the subclass flags the binding dirty only
   * here.
   */
  public abstract void setNewsData(@Nullable HSNews newsData);

  @Nullable
  public HSNews getNewsData() {
    return mNewsData;
  }

  @NonNull
  public static ListItemInfoflowMeituBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowMeituBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemInfoflowMeituBinding>inflateInternal(inflater, R.layout.list_item_infoflow_meitu, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemInfoflowMeituBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy inflated from this layout for the cast in the
    // overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemInfoflowMeituBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemInfoflowMeituBinding)bind(component, view, R.layout.list_item_infoflow_meitu);
  }
}
