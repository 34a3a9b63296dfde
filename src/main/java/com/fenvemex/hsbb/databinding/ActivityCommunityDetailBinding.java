/*
 * Gives typed access to the views of the activity_community_detail layout and holds one bindable
 * CommunityDetailViewModel. The inflate overloads without a component fall back to
 * DataBindingUtil's default component. The bind overloads cast the base result for this layout id.
 * The subclass decides what setViewModel does, and getViewModel returns whatever was last stored
 * in mViewModel.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.widget.RoundImageView;
import com.fenvemex.hsbb.views.community.CommunityDetailViewModel;

public abstract class ActivityCommunityDetailBinding extends ViewDataBinding {
  @Bindable
  protected CommunityDetailViewModel mViewModel;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clToolbarContent;

  @NonNull
  public final ImageView commonBack;

  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  /**
   * A ConstraintLayout Group, so changing its visibility shows or hides every view it references
   * at once. The list of referenced ids is set in the layout, not here.
   */
  @NonNull
  public final Group gp404;

  @NonNull
  public final ImageView iv404;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFavToolbar;

  /**
   * Typed as RoundImageView rather than ImageView, so the view found for this slot must be that
   * widget, or the subclass's cast fails.
   */
  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final RoundImageView ivHeadToolbar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMoreToolbar;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View layoutTopView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView recyclerComment;

  @NonNull
  public final LinearLayout rlList;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tv404;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowToolbar;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameToolbar;

  @NonNull
  public final TextView tvSaySome;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVpDi;

  @NonNull
  public final ViewPager vp;

  /**
   * Takes the 31 located views in alphabetical field order and keeps each in a final field. The
   * subclass must pass them in exactly this order, because many neighbouring arguments share a
   * type.
   */
  protected ActivityCommunityDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ConstraintLayout clToolbarContent,
      ImageView commonBack, CoordinatorLayout coordinatorlayout, Group gp404, ImageView iv404,
      ImageView ivComment, ImageView ivFavToolbar, RoundImageView ivHead,
      RoundImageView ivHeadToolbar, ImageView ivLike, ImageView ivMoreToolbar, ImageView ivShare,
      View layoutTopView, LinearLayout llBottom, LinearLayout llToolbar,
      RecyclerView recyclerComment, LinearLayout rlList, ConstraintLayout root, TextView tv404,
      TextView tvCommentCount, TextView tvFollow, TextView tvFollowToolbar, TextView tvLikeCount,
      TextView tvName, TextView tvNameToolbar, TextView tvSaySome, TextView tvShareCount,
      TextView tvTime, TextView tvVpDi, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clToolbarContent = clToolbarContent;
    this.commonBack = commonBack;
    this.coordinatorlayout = coordinatorlayout;
    this.gp404 = gp404;
    this.iv404 = iv404;
    this.ivComment = ivComment;
    this.ivFavToolbar = ivFavToolbar;
    this.ivHead = ivHead;
    this.ivHeadToolbar = ivHeadToolbar;
    this.ivLike = ivLike;
    this.ivMoreToolbar = ivMoreToolbar;
    this.ivShare = ivShare;
    this.layoutTopView = layoutTopView;
    this.llBottom = llBottom;
    this.llToolbar = llToolbar;
    this.recyclerComment = recyclerComment;
    this.rlList = rlList;
    this.root = root;
    this.tv404 = tv404;
    this.tvCommentCount = tvCommentCount;
    this.tvFollow = tvFollow;
    this.tvFollowToolbar = tvFollowToolbar;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvNameToolbar = tvNameToolbar;
    this.tvSaySome = tvSaySome;
    this.tvShareCount = tvShareCount;
    this.tvTime = tvTime;
    this.tvVpDi = tvVpDi;
    this.vp = vp;
  }

  /**
   * Abstract, so the concrete binding decides whether setting the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CommunityDetailViewModel viewModel);

  /**
   * Returns the last value stored, or null before any setViewModel call.
   */
  @Nullable
  public CommunityDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root, as LayoutInflater does.
   */
  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunityDetailBinding>inflateInternal(inflater, R.layout.activity_community_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout parameters of the root element are not applied until
   * the view is added to a container.
   */
  @NonNull
  @Deprecated
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunityDetailBinding>inflateInternal(inflater, R.layout.activity_community_detail, null, false, component);
  }

  /**
   * Expects view to be the root of an activity_community_detail layout; the cast fixes the result
   * to this binding type.
   */
  public static ActivityCommunityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCommunityDetailBinding)bind(component, view, R.layout.activity_community_detail);
  }
}
