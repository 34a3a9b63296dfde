/*
 * Abstract binding for the seat-selection layout. It holds typed references to the layout's views,
 * the binding of the included title bar, and a bindable slot for the SeatSelectionViewModel. Every
 * static inflate and bind overload resolves against R.layout.activity_seat_selection through
 * ViewDataBinding. The overloads without a component pass in the default DataBindingComponent. The
 * constructor registers the title binding as contained, so it is invalidated and rebound together
 * with this binding. The view model is set through the abstract setViewModel and read back through
 * getViewModel.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.common.widget.VerticalViewPager;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.ui.seat.SeatSelectionViewModel;

public abstract class ActivitySeatSelectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView areaPriceList;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView cinemaAddress;

  /**
   * This is the binding object of the included title layout, not a plain view, which is why the
   * constructor passes it to setContainedBinding.
   */
  @NonNull
  public final NewCommonBackLayoutBinding includeTitleLayout;

  @NonNull
  public final LinearLayout layoutSelectedInfo;

  @NonNull
  public final TextView movieName;

  @NonNull
  public final TextView movieShowTime;

  @NonNull
  public final VerticalViewPager seatViewPager;

  @NonNull
  public final TextView selectTicketAmount;

  @NonNull
  public final RecyclerView selectedTicketList;

  /**
   * This is the backing field for getViewModel, and only the subclass's setViewModel writes it. It
   * is null until that setter runs.
   */
  @Bindable
  protected SeatSelectionViewModel mViewModel;

  protected ActivitySeatSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView areaPriceList, TextView btnChange, TextView btnConfirm, TextView cinemaAddress,
      NewCommonBackLayoutBinding includeTitleLayout, LinearLayout layoutSelectedInfo,
      TextView movieName, TextView movieShowTime, VerticalViewPager seatViewPager,
      TextView selectTicketAmount, RecyclerView selectedTicketList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaPriceList = areaPriceList;
    this.btnChange = btnChange;
    this.btnConfirm = btnConfirm;
    this.cinemaAddress = cinemaAddress;
    this.includeTitleLayout = includeTitleLayout;
    // Registers the included title binding as a child of this one. It must come after the field
    // assignment because it reads the field.
    setContainedBinding(this.includeTitleLayout);
    this.layoutSelectedInfo = layoutSelectedInfo;
    this.movieName = movieName;
    this.movieShowTime = movieShowTime;
    this.seatViewPager = seatViewPager;
    this.selectTicketAmount = selectTicketAmount;
    this.selectedTicketList = selectedTicketList;
  }

  public abstract void setViewModel(@Nullable SeatSelectionViewModel viewModel);

  @Nullable
  public SeatSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySeatSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent. When root is null, the inflated tree is not
    // attached whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeatSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySeatSelectionBinding>inflateInternal(inflater, R.layout.activity_seat_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false. The caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeatSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySeatSelectionBinding>inflateInternal(inflater, R.layout.activity_seat_selection, null, false, component);
  }

  public static ActivitySeatSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeatSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_seat_selection layout, or the lookup
    // cannot yield this binding type.
    return (ActivitySeatSelectionBinding)bind(component, view, R.layout.activity_seat_selection);
  }
}
