/*
 * Abstract binding for the movie search layout: it exposes the layout's views that have ids as
 * final fields and holds the bindable MovieSearchVM, while a subclass implements setMovieSearch
 * and the binding logic. The static inflate and bind methods create or attach a binding for the
 * activity_movie_search layout. The non-deprecated forms pass DataBindingUtil's default component.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.widget.ClearableEditText;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.ui.search.MovieSearchVM;

public abstract class ActivityMovieSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cinemaRecycler;

  @NonNull
  public final RecyclerView filmRecycler;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout layoutCinemaResult;

  @NonNull
  public final LinearLayout layoutFilmResult;

  @NonNull
  public final RelativeLayout layoutHistoricalMovie;

  @NonNull
  public final LinearLayout layoutSearchResult;

  @NonNull
  public final TextView movieCancel;

  @NonNull
  public final ImageView movieDel;

  @NonNull
  public final ClearableEditText movieSearch;

  @NonNull
  public final TextView searchCinemaMore;

  @NonNull
  public final TextView searchFilmMore;

  @NonNull
  public final RecyclerView searchHistoricalMovie;

  /**
   * Returned by getMovieSearch; it stays null until a subclass assigns it, since setMovieSearch is
   * abstract here.
   */
  @Bindable
  protected MovieSearchVM searchViewModel;

  /**
   * Receives views already found by the subclass, in the order listed; _localFieldCount sizes the
   * base class's slots for observed fields.
   */
  protected ActivityMovieSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cinemaRecycler, RecyclerView filmRecycler, ImageView imgSearch,
      LinearLayout layoutCinemaResult, LinearLayout layoutFilmResult,
      RelativeLayout layoutHistoricalMovie, LinearLayout layoutSearchResult, TextView movieCancel,
      ImageView movieDel, ClearableEditText movieSearch, TextView searchCinemaMore,
      TextView searchFilmMore, RecyclerView searchHistoricalMovie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cinemaRecycler = cinemaRecycler;
    this.filmRecycler = filmRecycler;
    this.imgSearch = imgSearch;
    this.layoutCinemaResult = layoutCinemaResult;
    this.layoutFilmResult = layoutFilmResult;
    this.layoutHistoricalMovie = layoutHistoricalMovie;
    this.layoutSearchResult = layoutSearchResult;
    this.movieCancel = movieCancel;
    this.movieDel = movieDel;
    this.movieSearch = movieSearch;
    this.searchCinemaMore = searchCinemaMore;
    this.searchFilmMore = searchFilmMore;
    this.searchHistoricalMovie = searchHistoricalMovie;
  }

  /**
   * The setter and getter are named after the layout variable, while the field is named
   * searchViewModel.
   */
  public abstract void setMovieSearch(@Nullable MovieSearchVM searchViewModel);

  @Nullable
  public MovieSearchVM getMovieSearch() {
    return searchViewModel;
  }

  /**
   * With attachToRoot false the root only supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityMovieSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMovieSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMovieSearchBinding>inflateInternal(inflater, R.layout.activity_movie_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMovieSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the new root view gets no layout parameters from one.
   */
  @NonNull
  @Deprecated
  public static ActivityMovieSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMovieSearchBinding>inflateInternal(inflater, R.layout.activity_movie_search, null, false, component);
  }

  @NonNull
  public static ActivityMovieSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_movie_search.
   */
  @NonNull
  @Deprecated
  public static ActivityMovieSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMovieSearchBinding)bind(component, view, R.layout.activity_movie_search);
  }
}
