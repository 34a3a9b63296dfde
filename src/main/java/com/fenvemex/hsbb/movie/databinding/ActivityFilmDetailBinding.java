/*
 * Declares the film detail screen binding. It holds final references to the top background,
 * poster, video player, stills and review lists, text fields, scroll view, buy button and the
 * included title bar. It has no bindable variable, so it serves only as typed access to these
 * views. Every static inflate and bind overload resolves to R.layout.activity_film_detail; the
 * non-deprecated ones pass the default DataBindingComponent.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.videoplayer.player.VideoView;

public abstract class ActivityFilmDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBuyTicket;

  @NonNull
  public final FrameLayout frmTopBg;

  /**
   * The player view from the app's videoplayer package, not the platform VideoView.
   */
  @NonNull
  public final VideoView imageVideoView;

  @NonNull
  public final ImageView imgFilmBg;

  @NonNull
  public final ImageView imgFilmPoster;

  @NonNull
  public final NewCommonBackLayoutBinding includeTitleLayout;

  @NonNull
  public final LinearLayout linVideo;

  @NonNull
  public final RecyclerView rlFilmReview;

  @NonNull
  public final RelativeLayout rlStills;

  @NonNull
  public final RecyclerView rlviewStills;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAllStills;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvFilmName;

  @NonNull
  public final TextView tvFilmReview;

  @NonNull
  public final TextView tvFilmType;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final TextView tvProtagonist;

  @NonNull
  public final TextView tvShowDate;

  @NonNull
  public final TextView tvStills;

  @NonNull
  public final TextView tvVideo;

  /**
   * Arguments arrive in this exact order from the subclass constructor. Two TextViews swapped
   * there would still compile and silently point a field at the wrong view.
   */
  protected ActivityFilmDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuyTicket, FrameLayout frmTopBg, VideoView imageVideoView, ImageView imgFilmBg,
      ImageView imgFilmPoster, NewCommonBackLayoutBinding includeTitleLayout,
      LinearLayout linVideo, RecyclerView rlFilmReview, RelativeLayout rlStills,
      RecyclerView rlviewStills, NestedScrollView scrollView, TextView tvAllStills,
      TextView tvDirector, TextView tvFilmName, TextView tvFilmReview, TextView tvFilmType,
      TextView tvGrade, TextView tvPlot, TextView tvProtagonist, TextView tvShowDate,
      TextView tvStills, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyTicket = btnBuyTicket;
    this.frmTopBg = frmTopBg;
    this.imageVideoView = imageVideoView;
    this.imgFilmBg = imgFilmBg;
    this.imgFilmPoster = imgFilmPoster;
    this.includeTitleLayout = includeTitleLayout;
    // Registers the include as a child binding so that its changes reach this binding. It must
    // come after the field is assigned.
    setContainedBinding(this.includeTitleLayout);
    this.linVideo = linVideo;
    this.rlFilmReview = rlFilmReview;
    this.rlStills = rlStills;
    this.rlviewStills = rlviewStills;
    this.scrollView = scrollView;
    this.tvAllStills = tvAllStills;
    this.tvDirector = tvDirector;
    this.tvFilmName = tvFilmName;
    this.tvFilmReview = tvFilmReview;
    this.tvFilmType = tvFilmType;
    this.tvGrade = tvGrade;
    this.tvPlot = tvPlot;
    this.tvProtagonist = tvProtagonist;
    this.tvShowDate = tvShowDate;
    this.tvStills = tvStills;
    this.tvVideo = tvVideo;
  }

  @NonNull
  public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component. When attachToRoot is true,
    // root receives the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFilmDetailBinding>inflateInternal(inflater, R.layout.activity_film_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFilmDetailBinding>inflateInternal(inflater, R.layout.activity_film_detail, null, false, component);
  }

  public static ActivityFilmDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilmDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the result is this layout's binding.
    return (ActivityFilmDetailBinding)bind(component, view, R.layout.activity_film_detail);
  }
}
