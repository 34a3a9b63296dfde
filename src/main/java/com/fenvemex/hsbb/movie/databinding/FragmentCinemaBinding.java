/*
 * Declares the typed binding for the fragment_cinema screen. It exposes four views (a TextView, a
 * SmartRefreshLayout, a LinearLayout and a RecyclerView) and one bindable view model. The static
 * inflate and bind methods create the concrete binding through ViewDataBinding, using the default
 * component unless one is given. The protected constructor only stores views a subclass has
 * already found. No view is wired to the view model by the binding pass, so callers that need it
 * read it back with getViewModel.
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
 * Binding for the fragment_cinema layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class FragmentCinemaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView chooseCity;

  /**
   * The binding sets no listeners or values on this or any other view; callers configure them
   * through these fields.
   */
  @NonNull
  public final com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout cinemaFrame;

  @NonNull
  public final android.widget.LinearLayout layoutSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerCinema;

  /**
   * Stays null until setViewModel; the subclass stores the value without scheduling a rebind.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.cinema.CinemaViewModel mViewModel;

  /**
   * The parameters follow field order, not slot order: chooseCity comes from slot 2, cinemaFrame
   * from 3, layoutSearch from 1 and recyclerCinema from 4.
   */
  protected FragmentCinemaBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView chooseCity, com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout cinemaFrame, android.widget.LinearLayout layoutSearch, androidx.recyclerview.widget.RecyclerView recyclerCinema) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseCity = chooseCity;
    this.cinemaFrame = cinemaFrame;
    this.layoutSearch = layoutSearch;
    this.recyclerCinema = recyclerCinema;
  }

  public abstract void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.cinema.CinemaViewModel viewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.cinema.CinemaViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The four-argument overload is deprecated, so this is the form to use when there is a parent.
   */
  @NonNull
  public static FragmentCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCinemaBinding>inflateInternal(inflater, R.layout.fragment_cinema, root, attachToRoot, component);
  }

  /**
   * Has no parent and does not attach, so the caller adds the returned root itself.
   */
  @NonNull
  public static FragmentCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCinemaBinding>inflateInternal(inflater, R.layout.fragment_cinema, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from fragment_cinema.
   */
  public static FragmentCinemaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCinemaBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCinemaBinding)bind(component, view, R.layout.fragment_cinema);
  }
}
