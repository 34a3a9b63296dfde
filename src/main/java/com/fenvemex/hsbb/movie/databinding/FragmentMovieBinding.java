/*
 * Declares the typed binding for the fragment_movie screen. It exposes two ImageViews, two
 * TextViews, an HSPagerTabStrip and a ViewPager from that layout, plus one bindable view model.
 * The static inflate and bind methods build the concrete binding through ViewDataBinding, with the
 * default component unless one is passed. The binding pass fills none of these views from the view
 * model, so the pager adapter, the tab strip, titles and click handling all come from callers
 * through the fields.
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
 * Binding for the fragment_movie layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class FragmentMovieBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView commonBack;

  @NonNull
  public final android.widget.TextView commonTitle;

  @NonNull
  public final android.widget.ImageView imgSearch;

  /**
   * The binding does not link this strip to pagerMovie; callers connect them.
   */
  @NonNull
  public final com.fenvemex.hsbb.common.widget.HSPagerTabStrip movieTypeTab;

  /**
   * The binding sets no adapter here; callers must.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager pagerMovie;

  @NonNull
  public final android.widget.TextView tvChooseCity;

  /**
   * Stays null until setViewModel; the subclass stores the value without scheduling a rebind.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.movie.MovieViewModel mViewModel;

  /**
   * The parameters follow field order; the subclass supplies them from slots 1, 2, 4, 5, 6 and 3
   * in that order.
   */
  protected FragmentMovieBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView commonBack, android.widget.TextView commonTitle, android.widget.ImageView imgSearch, com.fenvemex.hsbb.common.widget.HSPagerTabStrip movieTypeTab, androidx.viewpager.widget.ViewPager pagerMovie, android.widget.TextView tvChooseCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBack = commonBack;
    this.commonTitle = commonTitle;
    this.imgSearch = imgSearch;
    this.movieTypeTab = movieTypeTab;
    this.pagerMovie = pagerMovie;
    this.tvChooseCity = tvChooseCity;
  }

  public abstract void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.movie.MovieViewModel viewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.movie.MovieViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The four-argument overload is deprecated, so this is the form to use with a parent.
   */
  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMovieBinding>inflateInternal(inflater, R.layout.fragment_movie, root, attachToRoot, component);
  }

  /**
   * Has no parent and does not attach, so the caller adds the returned root itself.
   */
  @NonNull
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMovieBinding>inflateInternal(inflater, R.layout.fragment_movie, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from fragment_movie.
   */
  public static FragmentMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMovieBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMovieBinding)bind(component, view, R.layout.fragment_movie);
  }
}
