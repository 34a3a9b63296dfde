/*
 * Declares the typed binding for the info-flow large-image row. It holds a LinearLayout root with
 * a hot flag, title text, detail button, large image and a VideoView, plus a bindable HSNews item
 * under the name newsData. The protected constructor only stores the views a concrete subclass
 * passes in, and that subclass implements setNewsData. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with layout list_item_infoflow_large_iamge_ly, and bind wraps a
 * view already inflated from that layout. Overloads that take no component pass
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
import com.fenvemex.videoplayer.player.VideoView;

public abstract class ListItemInfoflowLargeIamgeLyBinding extends ViewDataBinding {
  /**
   * The concrete binding reads title and hot state from this field during executeBindings.
   * getNewsData returns whatever setNewsData last stored, and null before that.
   */
  @Bindable
  protected HSNews mNewsData;

  @NonNull
  public final TextView btnGoDetail;

  /**
   * The concrete binding drives its visibility from newsData.getIsHot(), so a direct setVisibility
   * call is overwritten by the next rebind after the item changes or after invalidateAll.
   */
  @NonNull
  public final ImageView hotNewsFlag;

  /**
   * Neither this class nor its concrete binding sets anything on the video view.
   */
  @NonNull
  public final VideoView imageVideoView;

  @NonNull
  public final ImageView largeImage;

  /**
   * Its text is set from newsData.getTitle() on each rebind after a new item or after
   * invalidateAll.
   */
  @NonNull
  public final TextView newsItemTitleTxt;

  /**
   * Despite its name, this is slot 0 in the concrete binding, the row's root view.
   */
  @NonNull
  public final LinearLayout titleLayout;

  protected ListItemInfoflowLargeIamgeLyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGoDetail, ImageView hotNewsFlag, VideoView imageVideoView,
      ImageView largeImage, TextView newsItemTitleTxt, LinearLayout titleLayout) {
    // Only stores references; the views are null-checked neither here nor by the superclass call
    // shown.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoDetail = btnGoDetail;
    this.hotNewsFlag = hotNewsFlag;
    this.imageVideoView = imageVideoView;
    this.largeImage = largeImage;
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
  public static ListItemInfoflowLargeIamgeLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowLargeIamgeLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and passed through unchanged to inflateInternal.
    return ViewDataBinding.<ListItemInfoflowLargeIamgeLyBinding>inflateInternal(inflater, R.layout.list_item_infoflow_large_iamge_ly, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * against.
   */
  @NonNull
  public static ListItemInfoflowLargeIamgeLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowLargeIamgeLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with root null and attachToRoot false.
    return ViewDataBinding.<ListItemInfoflowLargeIamgeLyBinding>inflateInternal(inflater, R.layout.list_item_infoflow_large_iamge_ly, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_infoflow_large_iamge_ly.
   */
  @NonNull
  public static ListItemInfoflowLargeIamgeLyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemInfoflowLargeIamgeLyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the shared bind is cast to this layout's binding type.
    return (ListItemInfoflowLargeIamgeLyBinding)bind(component, view, R.layout.list_item_infoflow_large_iamge_ly);
  }
}
