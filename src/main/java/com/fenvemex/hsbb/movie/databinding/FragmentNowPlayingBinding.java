/*
 * Gives typed access to the two views with ids in the fragment_now_playing layout, a refresh
 * container and a RecyclerView, and holds the NowPlayingViewModel variable the layout declares.
 * Every static factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_now_playing. That step creates the concrete binding for the layout and feeds
 * the located views into the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for the fragment_now_playing layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class FragmentNowPlayingBinding extends ViewDataBinding {
  @NonNull
  public final com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout movieNowPlayFrame;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlContent;

  /**
   * Stays null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.movie.NowPlayingViewModel mViewModel;

  /**
   * The subclass finds the views first and passes them in, and they stay fixed for the binding's
   * life; _localFieldCount sizes ViewDataBinding's table of watched observables.
   */
  protected FragmentNowPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout movieNowPlayFrame, androidx.recyclerview.widget.RecyclerView rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.movieNowPlayFrame = movieNowPlayFrame;
    this.rlContent = rlContent;
  }

  /**
   * Abstract so that the concrete binding decides whether a new model marks pending work and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.movie.NowPlayingViewModel viewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.movie.NowPlayingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowPlayingBinding>inflateInternal(inflater, R.layout.fragment_now_playing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNowPlayingBinding>inflateInternal(inflater, R.layout.fragment_now_playing, null, false, component);
  }

  /**
   * Only valid for a view inflated from fragment_now_playing; the cast narrows the ViewDataBinding
   * that bind returns.
   */
  public static FragmentNowPlayingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowPlayingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNowPlayingBinding)bind(component, view, R.layout.fragment_now_playing);
  }
}
