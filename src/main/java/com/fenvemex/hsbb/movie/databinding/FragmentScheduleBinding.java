/*
 * Gives typed access to the fragment_schedule layout's RecyclerView and holds the two variables
 * that layout declares, a ScheduleFragmentViewModel and a ScheduleAdapter. The concrete binding
 * reads both when it fills the list, so callers set them through the abstract setters and read
 * them back through the getters. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.fragment_schedule, and those without a component use DataBindingUtil's default.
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
 * Binding for the fragment_schedule layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class FragmentScheduleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView movieScheduleList;

  /**
   * Supplies the list contents and item binding when the concrete binding runs; null until set.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.cinema.ScheduleFragmentViewModel mViewModel;

  /**
   * The adapter instance the concrete binding hands to the list; it may stay null.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.cinema.ScheduleAdapter mAdapter;

  /**
   * Only one view in this layout has an id, so only the RecyclerView is passed up.
   */
  protected FragmentScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView movieScheduleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.movieScheduleList = movieScheduleList;
  }

  public abstract void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.cinema.ScheduleFragmentViewModel viewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.cinema.ScheduleFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Like setViewModel, this is left to the concrete binding so it can set its own dirty bit.
   */
  public abstract void setAdapter(@Nullable com.fenvemex.hsbb.movie.ui.cinema.ScheduleAdapter adapter);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.cinema.ScheduleAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, and nothing is attached.
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, null, false, component);
  }

  public static FragmentScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_schedule; the cast narrows bind's result.
    return (FragmentScheduleBinding)bind(component, view, R.layout.fragment_schedule);
  }
}
