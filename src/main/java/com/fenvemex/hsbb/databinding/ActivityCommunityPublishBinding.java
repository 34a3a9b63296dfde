/*
 * Declares the binding for the upload overlay layout: final fields for its views with ids and
 * static factories that inflate that layout or bind a view already inflated from it. Every factory
 * goes through the data binding library with R.layout.activity_community_publish, and the library
 * creates the concrete binding, which fills the fields through the protected constructor.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.Group;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.community.CircleProgressView;

/**
 * Binding for activity_community_publish (the upload overlay). Each field is the view with the matching id, and none is
 * null after binding.
 */
public abstract class ActivityCommunityPublishBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final Group upladingGroup;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive
   * already cast by the subclass.
   */
  protected ActivityCommunityPublishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleProgressView circleProgressView, ImageView ivOk, ConstraintLayout loading, TextView tvProcess, TextView tvTip, Group upladingGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgressView = circleProgressView;
    this.ivOk = ivOk;
    this.loading = loading;
    this.tvProcess = tvProcess;
    this.tvTip = tvTip;
    this.upladingGroup = upladingGroup;
  }

  @NonNull
  public static ActivityCommunityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunityPublishBinding>inflateInternal(inflater, R.layout.activity_community_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a view tree
    // itself.
    return ViewDataBinding.<ActivityCommunityPublishBinding>inflateInternal(inflater, R.layout.activity_community_publish, null, false, component);
  }

  /**
   * The view must come from activity_community_publish, because the result is cast to this type.
   */
  public static ActivityCommunityPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityPublishBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCommunityPublishBinding)bind(component, view, R.layout.activity_community_publish);
  }
}
