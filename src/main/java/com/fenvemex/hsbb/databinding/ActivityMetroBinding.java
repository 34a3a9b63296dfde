/*
 * Declares the binding for the metro screen layout: the included common title binding and a
 * FrameLayout. Static factories inflate activity_metro or bind an existing view, going through the
 * data binding library with the default component unless one is given.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;

/**
 * Binding for activity_metro: the common title and the frame that holds the metro map fragment.
 */
public abstract class ActivityMetroBinding extends ViewDataBinding {
  /**
   * The binding of an included layout, not a view; its views sit on its own fields.
   */
  @NonNull
  public final NewCommonBackLayoutBinding layoutTitle;

  @NonNull
  public final FrameLayout pagerFragment;

  protected ActivityMetroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewCommonBackLayoutBinding layoutTitle, FrameLayout pagerFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.pagerFragment = pagerFragment;
    // Registers the title binding, assigned just above, as a child binding of this one.
    setContainedBinding(this.layoutTitle);
  }

  @NonNull
  public static ActivityMetroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMetroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_metro layout, since the library result is cast to
   * this type.
   */
  @NonNull
  public static ActivityMetroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMetroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMetroBinding>inflateInternal(inflater, R.layout.activity_metro, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMetroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller adds the returned root to a view tree.
    return ViewDataBinding.<ActivityMetroBinding>inflateInternal(inflater, R.layout.activity_metro, null, false, component);
  }

  @Deprecated
  public static ActivityMetroBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMetroBinding)bind(component, view, R.layout.activity_metro);
  }
}
