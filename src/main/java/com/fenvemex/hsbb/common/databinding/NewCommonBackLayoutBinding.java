/*
 * Declares typed references to the title bar's views and the static factories that produce them.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, both keyed by R.layout.new_common_back_layout. The overloads without a
 * component pass DataBindingUtil's default one. NewCommonBackLayoutBindingImpl looks the views up
 * and hands them to the constructor.
 */
package com.fenvemex.hsbb.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.common.R;

/**
 * Binding for the new_common_back_layout layout, the title bar that pages include: back arrow,
 * title, right text or image and a divider line.
 */
public abstract class NewCommonBackLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView commonBack;

  @NonNull
  public final TextView commonRight;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final View imgLine;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * The views arrive in this parameter order, which the subclass must match when it takes them
   * from its slot array. _localFieldCount is the number of observable fields tracked, and the
   * subclass passes 0.
   */
  protected NewCommonBackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commonBack, TextView commonRight, TextView commonTitle, View imgLine,
      ImageView imgRight, RelativeLayout layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBack = commonBack;
    this.commonRight = commonRight;
    this.commonTitle = commonTitle;
    this.imgLine = imgLine;
    this.imgRight = imgRight;
    this.layoutTitle = layoutTitle;
  }

  /**
   * When root is given and attachToRoot is true, the inflated bar is added to root; when not
   * attaching, root still supplies the layout params.
   */
  @NonNull
  public static NewCommonBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewCommonBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewCommonBackLayoutBinding>inflateInternal(inflater, R.layout.new_common_back_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewCommonBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewCommonBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater drops the layout attributes on the bar's root element, so the
    // caller must supply them when adding it.
    return ViewDataBinding.<NewCommonBackLayoutBinding>inflateInternal(inflater, R.layout.new_common_back_layout, null, false, component);
  }

  public static NewCommonBackLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewCommonBackLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of this layout.
    return (NewCommonBackLayoutBinding)bind(component, view, R.layout.new_common_back_layout);
  }
}
