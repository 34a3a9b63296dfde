/*
 * Abstract data-binding class for the community_detail_scroll layout, exposing its app bar,
 * favorite and head images, backdrop, comment list, refresh layout and name text as typed fields.
 * The bind and inflate overloads that take no component fetch DataBindingUtil's default component
 * and delegate to the deprecated overloads. Those overloads supply the layout id and cast the
 * generic result of ViewDataBinding.bind or inflateInternal.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.widget.RoundImageView;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;

public abstract class CommunityDetailScrollBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView mainBackdrop;

  @NonNull
  public final RecyclerView recyclerComment;

  @NonNull
  public final SmartRefreshLayout topicPtrFrame;

  @NonNull
  public final TextView tvName;

  /**
   * Subclasses pass in the views already found in the layout, and the final fields keep them fixed
   * for this binding's lifetime. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected CommunityDetailScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView ivFav, RoundImageView ivHead, ImageView mainBackdrop,
      RecyclerView recyclerComment, SmartRefreshLayout topicPtrFrame, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivFav = ivFav;
    this.ivHead = ivHead;
    this.mainBackdrop = mainBackdrop;
    this.recyclerComment = recyclerComment;
    this.topicPtrFrame = topicPtrFrame;
    this.tvName = tvName;
  }

  public static CommunityDetailScrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityDetailScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityDetailScrollBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a community_detail_scroll
    // layout.
    return (CommunityDetailScrollBinding)bind(component, view, R.layout.community_detail_scroll);
  }

  @Deprecated
  @NonNull
  public static CommunityDetailScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root, and root still supplies
    // layout params when it is not attached.
    return (CommunityDetailScrollBinding)inflateInternal(inflater, R.layout.community_detail_scroll, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityDetailScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityDetailScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and has no parent
    // layout params.
    return (CommunityDetailScrollBinding)inflateInternal(inflater, R.layout.community_detail_scroll, null, false, component);
  }
}
