/*
 * Declares the search-film-list layout binding. It has public handles for the included title bar
 * and the film list, plus a bindable view-model field. Component-free inflate and bind calls add
 * DataBindingUtil's default component and defer to the deprecated overloads, which inflate or bind
 * activity_search_filmlist. The subclass supplies the view-model setter.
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
 * Binding for the activity_search_filmlist layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ActivitySearchFilmlistBinding extends ViewDataBinding {
  @NonNull
  public final com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding includeTitleLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchFilmListRecycler;

  @Bindable
  protected com.fenvemex.hsbb.movie.ui.search.SearchFilmListVM mSearchFilmViewModel;

  protected ActivitySearchFilmlistBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding includeTitleLayout, androidx.recyclerview.widget.RecyclerView searchFilmListRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleLayout = includeTitleLayout;
    // Makes this binding the include's container, so the include's rebind requests go through this
    // binding's scheduling.
    setContainedBinding(this.includeTitleLayout);
    this.searchFilmListRecycler = searchFilmListRecycler;
  }

  /**
   * The subclass implementation decides whether a model change triggers a rebind.
   */
  public abstract void setSearchFilmViewModel(@Nullable com.fenvemex.hsbb.movie.ui.search.SearchFilmListVM searchFilmViewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.search.SearchFilmListVM getSearchFilmViewModel() {
    // Null until the subclass setter has been called.
    return mSearchFilmViewModel;
  }

  @NonNull
  public static ActivitySearchFilmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes along the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchFilmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the layout is added to root. Otherwise root only provides layout
    // params, and it may be null.
    return ViewDataBinding.<ActivitySearchFilmlistBinding>inflateInternal(inflater, R.layout.activity_search_filmlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchFilmlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchFilmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: the view is not attached and receives no parent layout params.
    return ViewDataBinding.<ActivitySearchFilmlistBinding>inflateInternal(inflater, R.layout.activity_search_filmlist, null, false, component);
  }

  public static ActivitySearchFilmlistBinding bind(@NonNull View view) {
    // view must be the root view of an activity_search_filmlist layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchFilmlistBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets DataBindingUtil select the matching concrete class.
    return (ActivitySearchFilmlistBinding)bind(component, view, R.layout.activity_search_filmlist);
  }
}
