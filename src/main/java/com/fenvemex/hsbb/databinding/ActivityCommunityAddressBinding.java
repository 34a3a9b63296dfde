/*
 * Gives typed access to the views of the activity_community_address layout, and creates the
 * binding either by inflating that layout or by attaching to an existing view. The overloads
 * without a component argument pass DataBindingUtil's default component to the overloads that take
 * one. Those overloads hand this layout id to ViewDataBinding's inflateInternal or bind.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;

/**
 * Abstract: a subclass supplies the dirty-flag and variable handling, while this type only keeps
 * the located views.
 */
public abstract class ActivityCommunityAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView ivAddressClear;

  @NonNull
  public final ImageView ivAddressIc;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvCancel;

  /**
   * Receives the already-located views in a fixed order and keeps each in a final field. Several
   * arguments share a type, so passing two of them in the wrong order would bind the wrong view
   * without any error.
   */
  protected ActivityCommunityAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editSearch, ImageView ivAddressClear, ImageView ivAddressIc,
      ConstraintLayout root, RecyclerView rvItem, View toolbar, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSearch = editSearch;
    this.ivAddressClear = ivAddressClear;
    this.ivAddressIc = ivAddressIc;
    this.root = root;
    this.rvItem = rvItem;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root, as LayoutInflater does.
   */
  @NonNull
  public static ActivityCommunityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunityAddressBinding>inflateInternal(inflater, R.layout.activity_community_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout parameters of the root element are not applied until
    // the view is added to a container.
    return ViewDataBinding.<ActivityCommunityAddressBinding>inflateInternal(inflater, R.layout.activity_community_address, null, false, component);
  }

  /**
   * Casts the base bind result for this layout id, so view must be the root of an
   * activity_community_address layout.
   */
  public static ActivityCommunityAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCommunityAddressBinding)bind(component, view, R.layout.activity_community_address);
  }
}
