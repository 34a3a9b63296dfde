/*
 * Base type for the map-picker layout. It holds eight views: the app bar, the map, the my-location
 * button, the search box and its row, the nested title binding, the result list and a loading
 * view. It declares no variable. The inflate overloads either attach to a parent or inflate with
 * none, and the bind overloads wrap an existing root of the same layout. The deprecated overloads
 * take the binding component explicitly.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.R;

/**
 * Binding for activity_chat_map_picker. The map with its centre marker, the search box and the places near the picked point.
 */
public abstract class ActivityChatMapPickerBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  /**
   * An AMap MapView. The host must forward its lifecycle calls (onCreate, onResume, onPause,
   * onDestroy) for the map to display and release correctly.
   */
  @NonNull
  public final com.amap.api.maps.MapView bmapView;

  @NonNull
  public final android.widget.ImageView defineMyLocation;

  @NonNull
  public final android.widget.EditText inputSearch;

  @NonNull
  public final android.widget.LinearLayout layoutSearch;

  /**
   * A nested binding rather than a plain view. Its views are reached through this object's own
   * fields.
   */
  @NonNull
  public final com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding layoutTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  /**
   * Typed as a plain View, so code can only show, hide or position it.
   */
  @NonNull
  public final android.view.View loading;

  /**
   * The parameter order must match the order in which the implementation casts its slots.
   */
  protected ActivityChatMapPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar, com.amap.api.maps.MapView bmapView, android.widget.ImageView defineMyLocation, android.widget.EditText inputSearch, android.widget.LinearLayout layoutSearch, com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding layoutTitle, androidx.recyclerview.widget.RecyclerView list, android.view.View loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bmapView = bmapView;
    this.defineMyLocation = defineMyLocation;
    this.inputSearch = inputSearch;
    this.layoutSearch = layoutSearch;
    this.layoutTitle = layoutTitle;
    this.list = list;
    this.loading = loading;
  }

  @NonNull
  public static ActivityChatMapPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatMapPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatMapPickerBinding>inflateInternal(inflater, R.layout.activity_chat_map_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatMapPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root element's layout parameters are not
    // applied until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatMapPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatMapPickerBinding>inflateInternal(inflater, R.layout.activity_chat_map_picker, null, false, component);
  }

  public static ActivityChatMapPickerBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_chat_map_picker layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatMapPickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChatMapPickerBinding)bind(component, view, R.layout.activity_chat_map_picker);
  }
}
