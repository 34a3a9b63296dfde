/*
 * Typed binding for the activity_nest_game layout. It exposes the GameView, the included
 * back-title layout's binding and a bindable NestGameViewModel. Each static inflate or bind
 * overload without a component passes DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. That overload uses ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_nest_game, so the concrete subclass does the view lookup.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cmcm.cmgame.GameView;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.views.game.NestGameViewModel;

public abstract class ActivityNestGameBinding extends ViewDataBinding {
  @NonNull
  public final GameView gameView;

  @NonNull
  public final NewCommonBackLayoutBinding layoutTitle;

  @Bindable
  protected NestGameViewModel mViewModel;

  protected ActivityNestGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameView gameView, NewCommonBackLayoutBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameView = gameView;
    this.layoutTitle = layoutTitle;
    // Registers the included binding with this one, so it is treated as part of this binding
    // rather than as an independent root.
    setContainedBinding(this.layoutTitle);
  }

  public abstract void setViewModel(@Nullable NestGameViewModel viewModel);

  /**
   * Returns only what setViewModel stored, or null before any call.
   */
  @Nullable
  public NestGameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNestGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNestGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNestGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNestGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNestGameBinding>inflateInternal(inflater, R.layout.activity_nest_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNestGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNestGameBinding>inflateInternal(inflater, R.layout.activity_nest_game, null, false, component);
  }

  @Deprecated
  public static ActivityNestGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_nest_game; ViewDataBinding.bind picks
    // the binding class from that layout id.
    return (ActivityNestGameBinding)bind(component, view, R.layout.activity_nest_game);
  }
}
