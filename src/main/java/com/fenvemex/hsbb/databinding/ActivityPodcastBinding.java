/*
 * Declares the data-binding class for the activity_podcast layout. It has no binding variables;
 * its job is to hand the caller one typed reference to each of the layout's id-bearing views, such
 * as the seek bar, playback buttons, counters, indicator and ViewPager. An implementation subclass
 * collects the views, and the static inflate and bind overloads create or attach that binding for
 * R.layout.activity_podcast.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.widget.ViewsGroup;

import in.nerd_is.dragtodismiss.DragToDismissLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Each public field is final and set once in the constructor, so callers read the views directly
 * instead of calling findViewById.
 */
public abstract class ActivityPodcastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final DragToDismissLayout dragToDismissLayout;

  @NonNull
  public final ViewsGroup gpTool;

  @NonNull
  public final ImageButton ibFastPre;

  @NonNull
  public final ImageButton ibFastSeek;

  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageButton ibPlay;

  @NonNull
  public final ImageButton ibPre;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTart;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View layoutTopView;

  @NonNull
  public final LinearLayout llFast;

  @NonNull
  public final LinearLayout llLayoutTopView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView songActBg;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvFastEnd;

  @NonNull
  public final TextView tvFastStart;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters arrive in field-name order rather than layout order; the subclass must cast each
   * view it found into the matching position, or a view would land in the wrong field or fail its
   * cast.
   */
  protected ActivityPodcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ConstraintLayout clRoot, DragToDismissLayout dragToDismissLayout,
      ViewsGroup gpTool, ImageButton ibFastPre, ImageButton ibFastSeek, ImageButton ibNext,
      ImageButton ibPlay, ImageButton ibPre, ImageView ivComment, ImageView ivLike, ImageView ivShare,
      ImageView ivTart, View layoutTopView, LinearLayout llFast, LinearLayout llLayoutTopView,
      MagicIndicator magicIndicator, SeekBar seekBar, ImageView songActBg, TextView tvCommentCount,
      TextView tvEnd, TextView tvFastEnd, TextView tvFastStart, TextView tvLikeCount,
      TextView tvStart, ViewPager viewPager) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the podcast
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.clRoot = clRoot;
    this.dragToDismissLayout = dragToDismissLayout;
    this.gpTool = gpTool;
    this.ibFastPre = ibFastPre;
    this.ibFastSeek = ibFastSeek;
    this.ibNext = ibNext;
    this.ibPlay = ibPlay;
    this.ibPre = ibPre;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivTart = ivTart;
    this.layoutTopView = layoutTopView;
    this.llFast = llFast;
    this.llLayoutTopView = llLayoutTopView;
    this.magicIndicator = magicIndicator;
    this.seekBar = seekBar;
    this.songActBg = songActBg;
    this.tvCommentCount = tvCommentCount;
    this.tvEnd = tvEnd;
    this.tvFastEnd = tvFastEnd;
    this.tvFastStart = tvFastStart;
    this.tvLikeCount = tvLikeCount;
    this.tvStart = tvStart;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent(), the component the
    // deprecated variants take explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under the given parent; when attachToRoot is true the new hierarchy is
    // also added to root.
    return ViewDataBinding.<ActivityPodcastBinding>inflateInternal(inflater, R.layout.activity_podcast, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so layout parameters from a parent are not applied and the
    // caller must add the root view itself.
    return ViewDataBinding.<ActivityPodcastBinding>inflateInternal(inflater, R.layout.activity_podcast, null, false, component);
  }

  /**
   * Creates a binding over a view already inflated from activity_podcast instead of inflating
   * again.
   */
  public static ActivityPodcastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPodcastBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the inherited static bind is cast to this type.
    return (ActivityPodcastBinding)bind(component, view, R.layout.activity_podcast);
  }
}
