/*
 * Abstract binding for activity_other_user. It holds final references to nine views (photo, fan
 * status, tabs, level, age, hobby row, name, signature and pager) and one bindable
 * FansPageViewModel. A subclass passes in the looked-up views through the constructor and
 * implements setViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_other_user, and uses
 * DataBindingUtil's default component unless one is given.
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

import com.fenvemex.hsbb.R;

/**
 * Binding for activity_other_user. Each field is the view with the matching id, and none is null after
 * binding.
 */
public abstract class ActivityOtherUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgPhoto;

  @NonNull
  public final android.widget.TextView statusIsFans;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;

  @NonNull
  public final android.widget.TextView txtLevel;

  @NonNull
  public final android.widget.TextView userAge;

  @NonNull
  public final android.widget.LinearLayout userHobby;

  @NonNull
  public final android.widget.TextView userName;

  @NonNull
  public final android.widget.TextView userSignature;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewpager;

  /**
   * Backing field for getViewModel. The subclass's setViewModel assigns it, and it stays null
   * until then.
   */
  @Bindable
  protected com.fenvemex.hsbb.views.mine.other.FansPageViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass will watch. The view
   * arguments are stored unchanged, in declaration order.
   */
  protected ActivityOtherUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgPhoto, android.widget.TextView statusIsFans, com.google.android.material.tabs.TabLayout tabs, android.widget.TextView txtLevel, android.widget.TextView userAge, android.widget.LinearLayout userHobby, android.widget.TextView userName, android.widget.TextView userSignature, androidx.viewpager.widget.ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.statusIsFans = statusIsFans;
    this.tabs = tabs;
    this.txtLevel = txtLevel;
    this.userAge = userAge;
    this.userHobby = userHobby;
    this.userName = userName;
    this.userSignature = userSignature;
    this.viewpager = viewpager;
  }

  /**
   * Each implementation decides whether assigning a new model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable com.fenvemex.hsbb.views.mine.other.FansPageViewModel viewModel);

  @Nullable
  public com.fenvemex.hsbb.views.mine.other.FansPageViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityOtherUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params for the inflated view.
    return ViewDataBinding.<ActivityOtherUserBinding>inflateInternal(inflater, R.layout.activity_other_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtherUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the result is detached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityOtherUserBinding>inflateInternal(inflater, R.layout.activity_other_user, null, false, component);
  }

  public static ActivityOtherUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_other_user layout for the cast to hold.
    return (ActivityOtherUserBinding)bind(component, view, R.layout.activity_other_user);
  }
}
