/*
 * Gives typed access to six views of the list_item_ad_right_img layout, among them the root
 * LinearLayout itself, through static factories that inflate the layout or wrap an inflated root.
 * Each short overload supplies DataBindingUtil.getDefaultComponent() and forwards to a longer one.
 * The longer ones end in ViewDataBinding.inflateInternal or the superclass bind with
 * R.layout.list_item_ad_right_img.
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

public abstract class ListItemAdRightImgBinding extends ViewDataBinding {
  /**
   * In the concrete binding this is slot 0, the inflated root, so it is the same view as getRoot()
   * and not a child.
   */
  @NonNull
  public final LinearLayout adViewRightImg;

  /**
   * Only View is fixed here, so code that needs a narrower type casts it.
   */
  @NonNull
  public final View layoutDownload;

  @NonNull
  public final TextView leftImgTextSrc;

  @NonNull
  public final TextView rightImgLogo;

  @NonNull
  public final ImageView viewLeftImg;

  @NonNull
  public final TextView viewRightText;

  /**
   * The views must be passed in field order; a subclass finds them first and then calls this.
   */
  protected ListItemAdRightImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adViewRightImg, View layoutDownload, TextView leftImgTextSrc, TextView rightImgLogo, ImageView viewLeftImg, TextView viewRightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewRightImg = adViewRightImg;
    this.layoutDownload = layoutDownload;
    this.leftImgTextSrc = leftImgTextSrc;
    this.rightImgLogo = rightImgLogo;
    this.viewLeftImg = viewLeftImg;
    this.viewRightText = viewRightText;
  }

  @NonNull
  public static ListItemAdRightImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the list parent as root with attachToRoot false to get its layout params without adding
    // the view yet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdRightImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The Object component is cast to a DataBindingComponent inside ViewDataBinding.
    return ViewDataBinding.<ListItemAdRightImgBinding>inflateInternal(inflater, R.layout.list_item_ad_right_img, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAdRightImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdRightImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root has no container layout params until the caller adds it.
    return ViewDataBinding.<ListItemAdRightImgBinding>inflateInternal(inflater, R.layout.list_item_ad_right_img, null, false, component);
  }

  public static ListItemAdRightImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAdRightImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of list_item_ad_right_img, because the layout id selects the
    // binding that this cast expects.
    return (ListItemAdRightImgBinding)bind(component, view, R.layout.list_item_ad_right_img);
  }
}
