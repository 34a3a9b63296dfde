/*
 * Gives typed access to the four id-bearing views of activity_sign and provides the static
 * factories that create the binding. The overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one. Those hand the activity_sign layout id to
 * ViewDataBinding, through inflateInternal to inflate or through bind for a view that is already
 * inflated. A concrete subclass maps the views and passes them to the protected constructor.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvemex.hsbb.R;

/**
 * Binding for the activity_sign layout. Each field is a view from that layout.
 */
public abstract class ActivitySignBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGetVip;

  @NonNull
  public final RecyclerView signRecyclerView;

  @NonNull
  public final TextView textSignTotal;

  @NonNull
  public final TextView textSuccessTip;

  /**
   * Hands the root view and local field count to ViewDataBinding, then stores each view passed in
   * by the subclass. The fields are final, so they stay fixed for the life of the binding.
   */
  protected ActivitySignBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnGetVip, RecyclerView signRecyclerView, TextView textSignTotal, TextView textSuccessTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetVip = btnGetVip;
    this.signRecyclerView = signRecyclerView;
    this.textSignTotal = textSignTotal;
    this.textSuccessTip = textSuccessTip;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so they mean what they mean for
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivitySignBinding>inflateInternal(inflater, R.layout.activity_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must add the returned
    // root to a view hierarchy itself.
    return ViewDataBinding.<ActivitySignBinding>inflateInternal(inflater, R.layout.activity_sign, null, false, component);
  }

  public static ActivitySignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignBinding bind(@NonNull View view, @Nullable Object component) {
    // The activity_sign layout id selects the binding created for the view, and the result is cast
    // to this type.
    return (ActivitySignBinding)bind(component, view, R.layout.activity_sign);
  }
}
