/*
 * Declares the binding type for the slide menu layout. It holds non-null references to its menu
 * rows, counters, icons, red-dot views and a bindable MainActivityViewModel. Every static inflate
 * and bind overload resolves to R.layout.layout_slid_menu through ViewDataBinding. Overloads that
 * take no component pass DataBindingUtil's default one. A subclass implements setViewModel and
 * performs the actual binding.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.widget.PointView;
import com.fenvemex.hsbb.views.MainActivityViewModel;

/**
 * All 24 view fields are public, final and non-null, assigned once in the constructor.
 */
public abstract class LayoutSlidMenuBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final RelativeLayout busLayout;

  @NonNull
  public final TextView cardCount;

  @NonNull
  public final TextView goldCount;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final RelativeLayout imgSetting;

  @NonNull
  public final ImageView ivMsgRed;

  @NonNull
  public final RelativeLayout layoutDownloadManager;

  @NonNull
  public final RelativeLayout layoutFavorite;

  @NonNull
  public final RelativeLayout layoutMyFeedback;

  @NonNull
  public final RelativeLayout layoutMyMessage;

  @NonNull
  public final LinearLayout layoutMyOrder;

  @NonNull
  public final RelativeLayout layoutMynewOrder;

  @NonNull
  public final LinearLayout layoutPeanutCode;

  @NonNull
  public final RelativeLayout layoutVipCenter;

  @NonNull
  public final RelativeLayout layoutWallet;

  @NonNull
  public final LinearLayout lineWifiTools;

  @NonNull
  public final LinearLayout llGold;

  @NonNull
  public final RelativeLayout llGoldMall;

  @NonNull
  public final ImageView myFeedbackArrow;

  @NonNull
  public final TextView orderCount;

  @NonNull
  public final PointView redViewDownload;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFeedback;

  /**
   * Unlike the bottom tab binding, this field is named viewModel. A subclass setter must write
   * this exact field, or getViewModel returns stale data.
   */
  @Bindable
  protected MainActivityViewModel viewModel;

  /**
   * The 24 view parameters follow alphabetical field order, and a subclass must pass its views in
   * exactly this order.
   */
  protected LayoutSlidMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout aboutLayout, RelativeLayout busLayout, TextView cardCount, TextView goldCount,
      ImageView imgDownload, RelativeLayout imgSetting, ImageView ivMsgRed,
      RelativeLayout layoutDownloadManager, RelativeLayout layoutFavorite,
      RelativeLayout layoutMyFeedback, RelativeLayout layoutMyMessage, LinearLayout layoutMyOrder,
      RelativeLayout layoutMynewOrder, LinearLayout layoutPeanutCode,
      RelativeLayout layoutVipCenter, RelativeLayout layoutWallet, LinearLayout lineWifiTools,
      LinearLayout llGold, RelativeLayout llGoldMall, ImageView myFeedbackArrow,
      TextView orderCount, PointView redViewDownload, TextView tvDownload, TextView tvFeedback) {
    // _localFieldCount sets how many observable slots the subclass may register for change
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLayout = aboutLayout;
    this.busLayout = busLayout;
    this.cardCount = cardCount;
    this.goldCount = goldCount;
    this.imgDownload = imgDownload;
    this.imgSetting = imgSetting;
    this.ivMsgRed = ivMsgRed;
    this.layoutDownloadManager = layoutDownloadManager;
    this.layoutFavorite = layoutFavorite;
    this.layoutMyFeedback = layoutMyFeedback;
    this.layoutMyMessage = layoutMyMessage;
    this.layoutMyOrder = layoutMyOrder;
    this.layoutMynewOrder = layoutMynewOrder;
    this.layoutPeanutCode = layoutPeanutCode;
    this.layoutVipCenter = layoutVipCenter;
    this.layoutWallet = layoutWallet;
    this.lineWifiTools = lineWifiTools;
    this.llGold = llGold;
    this.llGoldMall = llGoldMall;
    this.myFeedbackArrow = myFeedbackArrow;
    this.orderCount = orderCount;
    this.redViewDownload = redViewDownload;
    this.tvDownload = tvDownload;
    this.tvFeedback = tvFeedback;
  }

  @Nullable
  public MainActivityViewModel getViewModel() {
    // Returns null until a model is set.
    return viewModel;
  }

  /**
   * The implementation stores the model into viewModel and requests a rebind.
   */
  public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

  @NonNull
  public static LayoutSlidMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSlidMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the menu is added to root; otherwise root only provides the parent
    // context.
    return ViewDataBinding.<LayoutSlidMenuBinding>inflateInternal(inflater, R.layout.layout_slid_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSlidMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSlidMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root view detached, so the caller
    // must add it.
    return ViewDataBinding.<LayoutSlidMenuBinding>inflateInternal(inflater, R.layout.layout_slid_menu, null, false, component);
  }

  public static LayoutSlidMenuBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSlidMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to a LayoutSlidMenuBinding subclass.
    return (LayoutSlidMenuBinding)bind(component, view, R.layout.layout_slid_menu);
  }
}
