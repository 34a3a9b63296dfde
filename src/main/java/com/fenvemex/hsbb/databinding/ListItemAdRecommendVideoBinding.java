/*
 * Exposes five views of the list_item_ad_recommend_video layout (three TextViews, a VideoView and
 * a plain View), with factories that inflate the layout or wrap an existing root. The short
 * inflate and bind overloads add DataBindingUtil.getDefaultComponent() and call the longer ones.
 * Those call ViewDataBinding.inflateInternal or the superclass bind with
 * R.layout.list_item_ad_recommend_video, so every route gives a binding over the same layout.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;
import com.fenvemex.videoplayer.player.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

public abstract class ListItemAdRecommendVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView adViewVideoLogo;

  @NonNull
  public final TextView adViewVideoText;

  @NonNull
  public final TextView adViewVideoTextSrc;

  /**
   * The video player view from the layout, typed so callers can use its API without casting.
   */
  @NonNull
  public final VideoView imageVideoView;

  /**
   * Fixed only as View, so callers cast it if they need a narrower type.
   */
  @NonNull
  public final View layoutDownload;

  /**
   * A subclass must pass the five views in the order the fields are listed, after finding them in
   * the layout.
   */
  protected ListItemAdRecommendVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adViewVideoLogo, TextView adViewVideoText, TextView adViewVideoTextSrc, VideoView imageVideoView, View layoutDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewVideoLogo = adViewVideoLogo;
    this.adViewVideoText = adViewVideoText;
    this.adViewVideoTextSrc = adViewVideoTextSrc;
    this.imageVideoView = imageVideoView;
    this.layoutDownload = layoutDownload;
  }

  @NonNull
  public static ListItemAdRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list items, pass the parent as root and false for attachToRoot so the root receives the
    // parent's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is given as Object and is cast to a DataBindingComponent inside
    // ViewDataBinding.
    return ViewDataBinding.<ListItemAdRecommendVideoBinding>inflateInternal(inflater, R.layout.list_item_ad_recommend_video, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAdRecommendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAdRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root view to a container itself.
    return ViewDataBinding.<ListItemAdRecommendVideoBinding>inflateInternal(inflater, R.layout.list_item_ad_recommend_video, null, false, component);
  }

  public static ListItemAdRecommendVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAdRecommendVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated list_item_ad_recommend_video; the layout id chooses
    // the binding that this line casts.
    return (ListItemAdRecommendVideoBinding)bind(component, view, R.layout.list_item_ad_recommend_video);
  }
}
