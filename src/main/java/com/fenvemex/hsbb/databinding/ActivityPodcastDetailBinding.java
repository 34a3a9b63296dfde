/*
 * Declares the data-binding class for the activity_podcast_detail layout, giving typed final
 * references to views such as commonTitle, recyclerComment and the like, comment and share icons
 * and counters. It declares no binding variables; every inflate and bind overload resolves to a
 * ViewDataBinding call that names R.layout.activity_podcast_detail, and the constructor stores
 * views supplied by an implementation subclass.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;

/**
 * Fields are public and final, so their views are fixed when the binding is built and cannot be
 * swapped later.
 */
public abstract class ActivityPodcastDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commonBack;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Declared as plain View, so widget methods need a cast.
   */
  @NonNull
  public final View layoutTopView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerComment;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvSaySome;

  @NonNull
  public final TextView tvShareCount;

  /**
   * Views must arrive in this exact parameter order, which follows field names, not their position
   * in the layout.
   */
  protected ActivityPodcastDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commonBack, TextView commonTitle, ImageView ivComment, ImageView ivLike,
      ImageView ivShare, RelativeLayout layoutTitle, View layoutTopView, LinearLayout llBottom,
      RecyclerView recyclerComment, LinearLayout toolbar, TextView tvCommentCount, TextView tvLikeCount,
      TextView tvSaySome, TextView tvShareCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBack = commonBack;
    this.commonTitle = commonTitle;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.layoutTitle = layoutTitle;
    this.layoutTopView = layoutTopView;
    this.llBottom = llBottom;
    this.recyclerComment = recyclerComment;
    this.toolbar = toolbar;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.tvSaySome = tvSaySome;
    this.tvShareCount = tvShareCount;
  }

  @NonNull
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that the deprecated overloads accept explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityPodcastDetailBinding>inflateInternal(inflater, R.layout.activity_podcast_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityPodcastDetailBinding>inflateInternal(inflater, R.layout.activity_podcast_detail, null, false, component);
  }

  /**
   * Binds an already inflated activity_podcast_detail view rather than inflating a new hierarchy.
   */
  public static ActivityPodcastDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPodcastDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class bind result to this type.
    return (ActivityPodcastDetailBinding)bind(component, view, R.layout.activity_podcast_detail);
  }
}
