/*
 * Declares the typed binding for the choose-cinema screen. It holds the layout's single
 * RecyclerView and two bindable variables, a view model and an adapter. The concrete subclass
 * stores both and reads them on each binding pass. The static inflate and bind methods are the
 * entry points, and they go through ViewDataBinding with the default component unless one is
 * given. Set the variables only through the abstract setters, because those schedule the rebind;
 * the getters return whatever was last set, or null.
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
 * Binding for the fragment_choose_cinema layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class FragmentChooseCinemaBinding extends ViewDataBinding {
  /**
   * The subclass's binding pass gives this list its adapter and items, taken from the view model's
   * itemBinding and observableList.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cinemaList;

  /**
   * Stays null until setViewModel runs; while it is null, the binding pass leaves cinemaList
   * untouched.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.movie.ChooseCinemaFragmentViewModel mViewModel;

  /**
   * May stay null. executeBindings casts it to BindingRecyclerViewAdapter and passes it on
   * unchanged.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.movie.adapter.ChooseCinemaAdapter mAdapter;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it observes
   * no fields.
   */
  protected FragmentChooseCinemaBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView cinemaList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cinemaList = cinemaList;
  }

  /**
   * The subclass implementation also sets a dirty bit and requests a rebind, so the list is
   * rebound with the new view model.
   */
  public abstract void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.movie.ChooseCinemaFragmentViewModel viewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.movie.ChooseCinemaFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable com.fenvemex.hsbb.movie.ui.movie.adapter.ChooseCinemaAdapter adapter);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.movie.adapter.ChooseCinemaAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Inflates and binds in one call; when attachToRoot is false, root only supplies layout params.
   */
  @NonNull
  public static FragmentChooseCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseCinemaBinding>inflateInternal(inflater, R.layout.fragment_choose_cinema, root, attachToRoot, component);
  }

  /**
   * Has no parent and does not attach, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentChooseCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseCinemaBinding>inflateInternal(inflater, R.layout.fragment_choose_cinema, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from fragment_choose_cinema.
   */
  public static FragmentChooseCinemaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseCinemaBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseCinemaBinding)bind(component, view, R.layout.fragment_choose_cinema);
  }
}
