/*
 * Abstract binding for activity_protocol that holds the agree Button, the disagree TextView and
 * the protocol link TextView. Both inflate pairs and the bind pair end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_protocol. The shorter overload of
 * each pair fills in DataBindingUtil's default component.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

/**
 * Holds a final reference to each id'd view in activity_protocol. No variables.
 */
public abstract class ActivityProtocolBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAgree;

  /**
   * Declared as a TextView, unlike btnAgree, so code that reads this field gets only TextView's
   * API.
   */
  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView protocolLink;

  /**
   * The subclass supplies these views after id lookup, and they are stored in the order given.
   */
  protected ActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAgree, TextView btnDisagree, TextView protocolLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.protocolLink = protocolLink;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied and the result stays
    // detached.
    return ViewDataBinding.<ActivityProtocolBinding>inflateInternal(inflater, R.layout.activity_protocol, null, false, component);
  }

  public static ActivityProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProtocolBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_protocol layout for the cast to hold.
    return (ActivityProtocolBinding)bind(component, view, R.layout.activity_protocol);
  }
}
