/*
 * Gives typed, non-null access to seven views of a list row that shows an ad image beside text. It
 * creates the binding by inflating that row's layout or by attaching to a view already inflated
 * from it. All factory overloads end in ViewDataBinding.inflateInternal or the static bind with
 * the same layout id, and the subclass created for that layout finds the views and passes them to
 * the constructor. The class declares no data variable, so callers fill the views themselves
 * through these fields.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

public abstract class ListItemBaiduAdRightImgBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adViewLeftImg;

  @NonNull
  public final View layoutDownload;

  @NonNull
  public final ImageView leftAdLogo;

  @NonNull
  public final ImageView leftBaiduLogo;

  @NonNull
  public final TextView leftImgTextSrc;

  @NonNull
  public final ImageView viewLeftImg;

  @NonNull
  public final TextView viewRightText;

  /**
   * Each field is final and set once. The argument order must match the casts in the subclass that
   * maps the hierarchy.
   */
  protected ListItemBaiduAdRightImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adViewLeftImg, View layoutDownload, ImageView leftAdLogo, ImageView leftBaiduLogo, TextView leftImgTextSrc, ImageView viewLeftImg, TextView viewRightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewLeftImg = adViewLeftImg;
    this.layoutDownload = layoutDownload;
    this.leftAdLogo = leftAdLogo;
    this.leftBaiduLogo = leftBaiduLogo;
    this.leftImgTextSrc = leftImgTextSrc;
    this.viewLeftImg = viewLeftImg;
    this.viewRightText = viewRightText;
  }

  @NonNull
  public static ListItemBaiduAdRightImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil. When attachToRoot is false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBaiduAdRightImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes the component typed as Object. The overloads without a component pass the default one
    // here.
    return ViewDataBinding.<ListItemBaiduAdRightImgBinding>inflateInternal(inflater, R.layout.list_item_baidu_ad_right_img, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBaiduAdRightImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is returned detached and without container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBaiduAdRightImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemBaiduAdRightImgBinding>inflateInternal(inflater, R.layout.list_item_baidu_ad_right_img, null, false, component);
  }

  public static ListItemBaiduAdRightImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBaiduAdRightImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from this layout for the cast to hold.
    return (ListItemBaiduAdRightImgBinding)bind(component, view, R.layout.list_item_baidu_ad_right_img);
  }
}
