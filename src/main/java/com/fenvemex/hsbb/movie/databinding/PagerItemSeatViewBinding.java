/*
 * Typed handle for pager_item_seat_view. It holds a line layout, a section name text view, two
 * seat views and two seat thumbnail views from the seat package, plus a SeatViewFragmentViewModel
 * variable. A concrete subclass fills the view fields once through the protected constructor. The
 * model is written through the abstract setViewModel and read back with getViewModel. The static
 * inflate overloads load R.layout.pager_item_seat_view with or without a parent. The bind
 * overloads wrap a view already inflated from it, falling back to DataBindingUtil's default
 * component when none is given.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.R;

/**
 * Binding for the pager_item_seat_view layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class PagerItemSeatViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutSeatLine;

  @NonNull
  public final com.fenvemex.hsbb.movie.ui.seat.seatview.SeatThumbnailView seatThumbnailView;

  @NonNull
  public final com.fenvemex.hsbb.movie.ui.seat.seatview.SeatThumbnailViewXY seatThumbnailViewXY;

  @NonNull
  public final com.fenvemex.hsbb.movie.ui.seat.seatview.SeatView seatView;

  @NonNull
  public final com.fenvemex.hsbb.movie.ui.seat.seatview.SeatViewXY seatViewXY;

  @NonNull
  public final android.widget.TextView sectionName;

  /**
   * The bound model. It is null until one is set, and it is protected so a subclass can write it.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.seat.SeatViewFragmentViewModel mViewModel;

  /**
   * Parameters come in alphabetical field order. The subclass must pass each seat and thumbnail
   * view under its matching name, because both seat classes and both thumbnail classes appear side
   * by side.
   */
  protected PagerItemSeatViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutSeatLine, com.fenvemex.hsbb.movie.ui.seat.seatview.SeatThumbnailView seatThumbnailView, com.fenvemex.hsbb.movie.ui.seat.seatview.SeatThumbnailViewXY seatThumbnailViewXY, com.fenvemex.hsbb.movie.ui.seat.seatview.SeatView seatView, com.fenvemex.hsbb.movie.ui.seat.seatview.SeatViewXY seatViewXY, android.widget.TextView sectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSeatLine = layoutSeatLine;
    this.seatThumbnailView = seatThumbnailView;
    this.seatThumbnailViewXY = seatThumbnailViewXY;
    this.seatView = seatView;
    this.seatViewXY = seatViewXY;
    this.sectionName = sectionName;
  }

  /**
   * Abstract here, so each concrete binding decides how a new model is stored and applied.
   */
  public abstract void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.seat.SeatViewFragmentViewModel viewModel);

  /**
   * Returns mViewModel, or null when no model has been set.
   */
  @Nullable
  public com.fenvemex.hsbb.movie.ui.seat.SeatViewFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the view joins root. When it is false, root only lends layout
   * parameters.
   */
  @NonNull
  public static PagerItemSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It passes component and the layout id straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static PagerItemSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PagerItemSeatViewBinding>inflateInternal(inflater, R.layout.pager_item_seat_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view has no container layout parameters until it is added.
   */
  @NonNull
  public static PagerItemSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. Root is null and attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static PagerItemSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PagerItemSeatViewBinding>inflateInternal(inflater, R.layout.pager_item_seat_view, null, false, component);
  }

  /**
   * The view should be the root of an inflated pager_item_seat_view, since the result is cast to
   * this type.
   */
  public static PagerItemSeatViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It looks up the binding for the view using this layout's id.
   */
  @Deprecated
  public static PagerItemSeatViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PagerItemSeatViewBinding)bind(component, view, R.layout.pager_item_seat_view);
  }
}
