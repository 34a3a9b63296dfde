/*
 * Gives typed access to the one view with an id in the include_item_default_cinema layout, the
 * TextView tvNoCinema, and declares no variables. The static inflate and bind overloads all reach
 * ViewDataBinding with R.layout.include_item_default_cinema. That step builds the concrete binding
 * and passes the located view to the protected constructor. Overloads without a component argument
 * use DataBindingUtil's default.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.R;

/**
 * Binding for the include_item_default_cinema layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class IncludeItemDefaultCinemaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNoCinema;

  /**
   * Stores the view found by the subclass; the field is final and never reassigned.
   */
  protected IncludeItemDefaultCinemaBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvNoCinema) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoCinema = tvNoCinema;
  }

  @NonNull
  public static IncludeItemDefaultCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeItemDefaultCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout under root; the returned binding still covers
    // only this layout.
    return ViewDataBinding.<IncludeItemDefaultCinemaBinding>inflateInternal(inflater, R.layout.include_item_default_cinema, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeItemDefaultCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeItemDefaultCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller places getRoot() itself.
    return ViewDataBinding.<IncludeItemDefaultCinemaBinding>inflateInternal(inflater, R.layout.include_item_default_cinema, null, false, component);
  }

  public static IncludeItemDefaultCinemaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeItemDefaultCinemaBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from this layout; the cast narrows bind's result.
    return (IncludeItemDefaultCinemaBinding)bind(component, view, R.layout.include_item_default_cinema);
  }
}
