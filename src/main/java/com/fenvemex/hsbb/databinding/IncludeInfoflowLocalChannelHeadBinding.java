/*
 * Abstract binding for the include_infoflow_local_channel_head layout. It exposes a banner area:
 * the pager, the title, subtitle, hot flag, source, time and ad flag texts, and their containers.
 * It also exposes a child-channel container. No bindable variable is declared, so callers fill
 * these views themselves. The static inflate and bind factories pass this layout's id to
 * ViewDataBinding, which creates the concrete binding. Overloads without a component use
 * DataBindingUtil's default.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;
import com.zhpan.bannerview.BannerViewPager;

public abstract class IncludeInfoflowLocalChannelHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerFlagHot;

  @NonNull
  public final RelativeLayout bannerItemInfo;

  @NonNull
  public final TextView bannerSrc;

  @NonNull
  public final TextView bannerSubTitle;

  @NonNull
  public final TextView bannerTime;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final TextView flagAd;

  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final LinearLayout layoutChildChannel;

  /**
   * The banner pager from the bannerview library. It is exposed as resolved, so the caller sets
   * its adapter and data.
   */
  @NonNull
  public final BannerViewPager pagerBanner;

  /**
   * Receives the ten views already found by the subclass, so each field is assigned once and never
   * changes.
   */
  protected IncludeInfoflowLocalChannelHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bannerFlagHot, RelativeLayout bannerItemInfo,
      TextView bannerSrc, TextView bannerSubTitle, TextView bannerTime, TextView bannerTitle,
      TextView flagAd, LinearLayout layoutBanner, LinearLayout layoutChildChannel,
      BannerViewPager pagerBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerFlagHot = bannerFlagHot;
    this.bannerItemInfo = bannerItemInfo;
    this.bannerSrc = bannerSrc;
    this.bannerSubTitle = bannerSubTitle;
    this.bannerTime = bannerTime;
    this.bannerTitle = bannerTitle;
    this.flagAd = flagAd;
    this.layoutBanner = layoutBanner;
    this.layoutChildChannel = layoutChildChannel;
    this.pagerBanner = pagerBanner;
  }

  @NonNull
  public static IncludeInfoflowLocalChannelHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so a component installed on DataBindingUtil reaches this
    // binding too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeInfoflowLocalChannelHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the base both what to inflate and which binding class to build. When
    // attachToRoot is true, the result is added to root.
    return ViewDataBinding.<IncludeInfoflowLocalChannelHeadBinding>inflateInternal(inflater, R.layout.include_infoflow_local_channel_head, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeInfoflowLocalChannelHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeInfoflowLocalChannelHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the root view must then be placed by the caller.
    return ViewDataBinding.<IncludeInfoflowLocalChannelHeadBinding>inflateInternal(inflater, R.layout.include_infoflow_local_channel_head, null, false, component);
  }

  @NonNull
  public static IncludeInfoflowLocalChannelHeadBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeInfoflowLocalChannelHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to be this layout's root, because the base resolves the binding from the layout
    // id before the cast.
    return (IncludeInfoflowLocalChannelHeadBinding)bind(component, view, R.layout.include_infoflow_local_channel_head);
  }
}
