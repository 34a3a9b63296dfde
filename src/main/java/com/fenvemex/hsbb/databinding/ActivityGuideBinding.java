/*
 * Declares the binding for the guide screen layout, with its button, pager and indicator image,
 * and static factories that inflate activity_guide or bind a view already inflated from it. The
 * factories without a component argument use DataBindingUtil.getDefaultComponent() and end in the
 * deprecated overloads that call the data binding library.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.R;

/**
 * Holds a final reference to each id'd view in activity_guide. No variables.
 */
public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGo;

  @NonNull
  public final ViewPager imageGuide;

  @NonNull
  public final ImageView indicator;

  /**
   * Called by the subclass with views already found and cast; the fields are final, so they are
   * set only here.
   */
  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGo, ViewPager imageGuide, ImageView indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.imageGuide = imageGuide;
    this.indicator = indicator;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot false, so the caller adds the returned root view.
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  /**
   * Works only on a view inflated from activity_guide, since the library's result is cast to
   * ActivityGuideBinding.
   */
  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGuideBinding)bind(component, view, R.layout.activity_guide);
  }
}
