/*
 * Abstract binding for the stage-photo layout. It exposes the layout's GridView and the binding of
 * its included title bar, and it declares no bindable variables. The static inflate and bind
 * overloads all resolve against R.layout.activity_stage_photo through ViewDataBinding, and those
 * without a component pass in the default DataBindingComponent. The constructor registers the
 * title binding as contained, so invalidation and rebinding reach it through this binding.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.movie.R;

public abstract class ActivityStagePhotoBinding extends ViewDataBinding {
  @NonNull
  public final GridView grid;

  /**
   * This is the binding object of the included title layout, not a view. The constructor registers
   * it as contained.
   */
  @NonNull
  public final NewCommonBackLayoutBinding inclueTitleLayout;

  protected ActivityStagePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView grid, NewCommonBackLayoutBinding inclueTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.grid = grid;
    this.inclueTitleLayout = inclueTitleLayout;
    // Must follow the field assignment because it registers the value just stored.
    setContainedBinding(this.inclueTitleLayout);
  }

  @NonNull
  public static ActivityStagePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStagePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, the inflated tree is not attached whatever attachToRoot says.
    return ViewDataBinding.<ActivityStagePhotoBinding>inflateInternal(inflater, R.layout.activity_stage_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStagePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStagePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The caller adds the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityStagePhotoBinding>inflateInternal(inflater, R.layout.activity_stage_photo, null, false, component);
  }

  public static ActivityStagePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStagePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_stage_photo layout for the lookup to yield
    // this binding type.
    return (ActivityStagePhotoBinding)bind(component, view, R.layout.activity_stage_photo);
  }
}
