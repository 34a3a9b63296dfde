/*
 * Holds the views of the left-image ad list item and offers the static ways to inflate
 * list_item_ad_left_img or attach to a view already inflated from it. The layout has no data
 * variable, so there is no setter or getter, and callers fill the views directly through the
 * public fields. Overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * on.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

public abstract class ListItemAdLeftImgBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adViewLeftImg;

  /**
   * Typed as a plain View, so callers that need a specific widget type must cast it themselves.
   */
  @NonNull
  public final View layoutDownload;

  @NonNull
  public final TextView leftImgLogo;

  @NonNull
  public final TextView leftImgTextSrc;

  @NonNull
  public final ImageView viewLeftImg;

  @NonNull
  public final TextView viewRightText;

  /**
   * The fields are final and are set once here from the views the subclass found. _localFieldCount
   * is passed to the parent unchanged.
   */
  protected ListItemAdLeftImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adViewLeftImg, View layoutDownload, TextView leftImgLogo, TextView leftImgTextSrc,
      ImageView viewLeftImg, TextView viewRightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewLeftImg = adViewLeftImg;
    this.layoutDownload = layoutDownload;
    this.leftImgLogo = leftImgLogo;
    this.leftImgTextSrc = leftImgTextSrc;
    this.viewLeftImg = viewLeftImg;
    this.viewRightText = viewRightText;
  }

  @NonNull
  public static ListItemAdLeftImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdLeftImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAdLeftImgBinding>inflateInternal(inflater, R.layout.list_item_ad_left_img, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAdLeftImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdLeftImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no parent layout parameters at
    // this point.
    return ViewDataBinding.<ListItemAdLeftImgBinding>inflateInternal(inflater, R.layout.list_item_ad_left_img, null, false, component);
  }

  public static ListItemAdLeftImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAdLeftImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from list_item_ad_left_img.
    return (ListItemAdLeftImgBinding)bind(component, view, R.layout.list_item_ad_left_img);
  }
}
