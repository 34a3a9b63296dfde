/*
 * Gives typed, non-null access to the three views of the big-image ad list row. It creates the
 * binding either by inflating that row's layout or by attaching to a view already inflated from
 * it. Every factory ends in ViewDataBinding.inflateInternal or the static bind with the same
 * layout id. The subclass created for that layout finds the views and hands them to the
 * constructor.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

public abstract class ListItemBaiduAdBigImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bigImgAdLogo;

  @NonNull
  public final View layoutDownload;

  @NonNull
  public final ImageView viewBigImg;

  /**
   * Each field is final and set once here. The subclass passes the views it found in the inflated
   * hierarchy, in this parameter order.
   */
  protected ListItemBaiduAdBigImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bigImgAdLogo, View layoutDownload, ImageView viewBigImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigImgAdLogo = bigImgAdLogo;
    this.layoutDownload = layoutDownload;
    this.viewBigImg = viewBigImg;
  }

  @NonNull
  public static ListItemBaiduAdBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot false, root only supplies layout
    // parameters, and the returned root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBaiduAdBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemBaiduAdBigImgBinding>inflateInternal(inflater, R.layout.list_item_baidu_ad_big_img, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBaiduAdBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is returned detached and without container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBaiduAdBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemBaiduAdBigImgBinding>inflateInternal(inflater, R.layout.list_item_baidu_ad_big_img, null, false, component);
  }

  public static ListItemBaiduAdBigImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBaiduAdBigImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from this layout for the cast to hold.
    return (ListItemBaiduAdBigImgBinding)bind(component, view, R.layout.list_item_baidu_ad_big_img);
  }
}
