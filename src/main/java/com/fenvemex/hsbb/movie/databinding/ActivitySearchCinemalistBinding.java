/*
 * Declares the search-cinema-list layout binding. It exposes handles for the included title bar
 * and the list, holds a bindable view-model slot, and provides static inflate and bind entry
 * points. The overloads without a component call the deprecated ones with DataBindingUtil's
 * default component, and those reach inflateInternal or bind with this layout's resource id. A
 * concrete subclass implements the view-model setter.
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
 * Binding for the activity_search_cinemalist layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ActivitySearchCinemalistBinding extends ViewDataBinding {
  @NonNull
  public final com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding includeTitleLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchCinemaListRecycler;

  @Bindable
  protected com.fenvemex.hsbb.movie.ui.search.SearchCinemaListVM mSearchCinemaViewModel;

  protected ActivitySearchCinemalistBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding includeTitleLayout, androidx.recyclerview.widget.RecyclerView searchCinemaListRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleLayout = includeTitleLayout;
    // Registers the include as a child. A rebind that the include requests is then routed through
    // this binding instead of running on its own.
    setContainedBinding(this.includeTitleLayout);
    this.searchCinemaListRecycler = searchCinemaListRecycler;
  }

  /**
   * Implemented by the subclass, which decides whether setting a model also schedules a rebind.
   */
  public abstract void setSearchCinemaViewModel(@Nullable com.fenvemex.hsbb.movie.ui.search.SearchCinemaListVM searchCinemaViewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.search.SearchCinemaListVM getSearchCinemaViewModel() {
    // Returns null until a model has been set.
    return mSearchCinemaViewModel;
  }

  @NonNull
  public static ActivitySearchCinemalistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent last installed, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchCinemalistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is true, the inflated layout is added to
    // root, and root also supplies the layout params.
    return ViewDataBinding.<ActivitySearchCinemalistBinding>inflateInternal(inflater, R.layout.activity_search_cinemalist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchCinemalistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchCinemalistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no parent-derived layout params and is not attached
    // anywhere.
    return ViewDataBinding.<ActivitySearchCinemalistBinding>inflateInternal(inflater, R.layout.activity_search_cinemalist, null, false, component);
  }

  public static ActivitySearchCinemalistBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_search_cinemalist layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchCinemalistBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets DataBindingUtil pick the concrete binding class for this layout.
    return (ActivitySearchCinemalistBinding)bind(component, view, R.layout.activity_search_cinemalist);
  }
}
