/*
 * Binds the activity_move_main layout, which holds a FrameLayout and a Material
 * BottomNavigationView, and declares a MovieMainViewModel variable. Every inflate and bind
 * overload funnels into ViewDataBinding with R.layout.activity_move_main. The library supplies the
 * concrete subclass, which fills the two view fields through the protected constructor and
 * implements setViewModel.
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
 * Binding for the activity_move_main layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ActivityMoveMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout navHostFragment;

  @NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView navView;

  /**
   * Null until the subclass setter stores a view model; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.MovieMainViewModel mViewModel;

  /**
   * Views arrive already found and cast by the subclass. There is no included layout here, so no
   * contained binding is registered.
   */
  protected ActivityMoveMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout navHostFragment, com.google.android.material.bottomnavigation.BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
    this.navView = navView;
  }

  public abstract void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.MovieMainViewModel viewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.MovieMainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMoveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. The returned binding still
    // refers to this layout's own views.
    return ViewDataBinding.<ActivityMoveMainBinding>inflateInternal(inflater, R.layout.activity_move_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoveMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add getRoot() to a window or view.
    return ViewDataBinding.<ActivityMoveMainBinding>inflateInternal(inflater, R.layout.activity_move_main, null, false, component);
  }

  public static ActivityMoveMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoveMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_move_main, because the result is cast to this
    // type.
    return (ActivityMoveMainBinding)bind(component, view, R.layout.activity_move_main);
  }
}
