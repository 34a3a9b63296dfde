/*
 * Gives typed access to the fragment_order layout's RecyclerView and TextView and holds the
 * OrdersVM variable the layout declares. All inflate and bind overloads resolve through
 * ViewDataBinding with R.layout.fragment_order. That step builds the concrete binding and hands
 * the located views to the protected constructor. Overloads that lack a component use
 * DataBindingUtil's default one.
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
 * Binding for the fragment_order layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class FragmentOrderBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerOrder;

  @NonNull
  public final android.widget.TextView tvNotMovieOrder;

  /**
   * Null until a concrete setViewModel stores a model; getViewModel just returns it.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.mine.order.OrdersVM mViewModel;

  /**
   * The views arrive already found by the subclass and stay fixed for the binding's life.
   */
  protected FragmentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerOrder, android.widget.TextView tvNotMovieOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerOrder = recyclerOrder;
    this.tvNotMovieOrder = tvNotMovieOrder;
  }

  public abstract void setViewModel(@Nullable com.fenvemex.hsbb.movie.ui.mine.order.OrdersVM viewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.mine.order.OrdersVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated layout to root and still returns the binding for
    // that layout.
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached; the caller adds getRoot() where it is needed.
    return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, null, false, component);
  }

  public static FragmentOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_order; the cast narrows the generic result of bind.
    return (FragmentOrderBinding)bind(component, view, R.layout.fragment_order);
  }
}
