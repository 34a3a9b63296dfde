/*
 * Gives typed access to activity_user_fans: a text view, a recycler view and the binding of an
 * included title layout. It also holds a viewModel variable whose setter a subclass implements,
 * and the getter returns whatever value was last stored. The static inflate and bind overloads
 * fill in DataBindingUtil's default component when none is given. They resolve the layout through
 * ViewDataBinding by its activity_user_fans id.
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
 * Binding for activity_user_fans. Each field is the view with the matching id, and none is null after
 * binding.
 */
public abstract class ActivityUserFansBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView defaultText;

  /**
   * This field is a nested binding rather than a view. Its invalidation, pending state and
   * lifecycle owner are driven by the outer binding.
   */
  @NonNull
  public final com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding layoutTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listview;

  /**
   * Stays null until setViewModel stores a value.
   */
  @Bindable
  protected com.fenvemex.hsbb.views.mine.UserFansViewModel mViewModel;

  /**
   * The parameter order must match the order in which the subclass passes its mapped slots.
   */
  protected ActivityUserFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView defaultText, com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding layoutTitle, androidx.recyclerview.widget.RecyclerView listview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultText = defaultText;
    this.layoutTitle = layoutTitle;
    this.listview = listview;
    // Registers the title binding as contained in this one, so a rebind it requests is routed
    // through this binding instead of running on its own.
    setContainedBinding(this.layoutTitle);
  }

  public abstract void setViewModel(@Nullable com.fenvemex.hsbb.views.mine.UserFansViewModel viewModel);

  @Nullable
  public com.fenvemex.hsbb.views.mine.UserFansViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserFansBinding>inflateInternal(inflater, R.layout.activity_user_fans, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must add the root to
    // a hierarchy.
    return ViewDataBinding.<ActivityUserFansBinding>inflateInternal(inflater, R.layout.activity_user_fans, null, false, component);
  }

  public static ActivityUserFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserFansBinding bind(@NonNull View view, @Nullable Object component) {
    // The activity_user_fans id selects the binding created for the view, and the result is cast
    // to this type.
    return (ActivityUserFansBinding)bind(component, view, R.layout.activity_user_fans);
  }
}
