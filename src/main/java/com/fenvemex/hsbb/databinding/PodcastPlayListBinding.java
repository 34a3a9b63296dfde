/*
 * Gives typed handles to the views of podcast_play_list, with no data variable. The views are a
 * RecyclerView, a SmartRefreshLayout and two TextViews. The inflate and bind factories resolve
 * that layout through ViewDataBinding. Those without a component argument use DataBindingUtil's
 * default one. The inflate that takes only an inflater returns an unattached view.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.R;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;

public abstract class PodcastPlayListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical field order (recycle, refreshLayout, tvCancel, tvTitle).
   * PodcastPlayListBindingImpl numbers the same views tv_title 1, refresh_layout 2, recycle 3,
   * tv_cancel 4.
   */
  protected PodcastPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycle, SmartRefreshLayout refreshLayout, TextView tvCancel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycle = recycle;
    this.refreshLayout = refreshLayout;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PodcastPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PodcastPlayListBinding>inflateInternal(inflater, R.layout.podcast_play_list, root, attachToRoot, component);
  }

  @NonNull
  public static PodcastPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PodcastPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned view for the caller to attach.
    return ViewDataBinding.<PodcastPlayListBinding>inflateInternal(inflater, R.layout.podcast_play_list, null, false, component);
  }

  public static PodcastPlayListBinding bind(@NonNull View view) {
    // Wraps a view inflated from podcast_play_list, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodcastPlayListBinding bind(@NonNull View view, @Nullable Object component) {
    return (PodcastPlayListBinding)bind(component, view, R.layout.podcast_play_list);
  }
}
