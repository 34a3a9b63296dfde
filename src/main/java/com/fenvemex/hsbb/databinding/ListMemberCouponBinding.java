/*
 * Gives typed handles to the 17 views of list_member_coupon, with no data variable. The views are
 * TextViews, ImageViews, LinearLayouts and one plain View. Besides the usual inflate with a parent
 * and the bind forms, it offers an inflate that takes only an inflater and returns an unattached
 * view. Every factory passes R.layout.list_member_coupon to the ViewDataBinding helpers. The forms
 * without a component use DataBindingUtil's default one.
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

/**
 * Binding for the list_member_coupon layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ListMemberCouponBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView disPrice;

  /**
   * Declared only as View, so without a cast only View methods such as setVisibility are available
   * on it.
   */
  @NonNull
  public final View gap;

  @NonNull
  public final TextView hourMinuteSecond;

  @NonNull
  public final ImageView imgFlashSale;

  @NonNull
  public final ImageView imgMemberCouponPhoto;

  @NonNull
  public final ImageView imgMemberLabel;

  @NonNull
  public final ImageView imgTop;

  /**
   * This is the LinearLayout mapped from the item_root id in slot 10. It is separate from the
   * binding's root view, which sits in slot 0 and is held by the base class.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final LinearLayout layoutCountDown;

  @NonNull
  public final LinearLayout layoutNormalCoupon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView returnCurrency;

  @NonNull
  public final TextView sellPrice;

  @NonNull
  public final TextView txtFlowerCoinLabel;

  @NonNull
  public final TextView txtSellOut;

  /**
   * The seventeen views arrive in alphabetical order of their field names, couponName through
   * txtSellOut. That is also the slot order 1 to 17 in ListMemberCouponBindingImpl. A view added
   * to the layout has to take the same position in this parameter list, in the slot map and in the
   * subclass's super call.
   */
  protected ListMemberCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView couponName, TextView day, TextView disPrice, View gap, TextView hourMinuteSecond, ImageView imgFlashSale, ImageView imgMemberCouponPhoto, ImageView imgMemberLabel, ImageView imgTop, LinearLayout itemRoot, LinearLayout layoutCountDown, LinearLayout layoutNormalCoupon, TextView price, TextView returnCurrency, TextView sellPrice, TextView txtFlowerCoinLabel, TextView txtSellOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponName = couponName;
    this.day = day;
    this.disPrice = disPrice;
    this.gap = gap;
    this.hourMinuteSecond = hourMinuteSecond;
    this.imgFlashSale = imgFlashSale;
    this.imgMemberCouponPhoto = imgMemberCouponPhoto;
    this.imgMemberLabel = imgMemberLabel;
    this.imgTop = imgTop;
    this.itemRoot = itemRoot;
    this.layoutCountDown = layoutCountDown;
    this.layoutNormalCoupon = layoutNormalCoupon;
    this.price = price;
    this.returnCurrency = returnCurrency;
    this.sellPrice = sellPrice;
    this.txtFlowerCoinLabel = txtFlowerCoinLabel;
    this.txtSellOut = txtSellOut;
  }

  @NonNull
  public static ListMemberCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListMemberCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListMemberCouponBinding>inflateInternal(inflater, R.layout.list_member_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ListMemberCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent can turn the root's layout_ attributes into layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListMemberCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned view unattached. The caller has to
    // add it somewhere itself.
    return ViewDataBinding.<ListMemberCouponBinding>inflateInternal(inflater, R.layout.list_member_coupon, null, false, component);
  }

  public static ListMemberCouponBinding bind(@NonNull View view) {
    // Wraps a view inflated from list_member_coupon, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListMemberCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListMemberCouponBinding)bind(component, view, R.layout.list_member_coupon);
  }
}
