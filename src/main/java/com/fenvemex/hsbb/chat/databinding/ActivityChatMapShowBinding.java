/*
 * Base type for the layout that shows a sent place. It holds the map, a navigation button, the
 * my-location button, the address row with name and address text, and the nested title binding. It
 * declares no variable. The inflate overloads either attach to a parent or inflate with none, and
 * the bind overloads wrap an existing root of this layout. The deprecated overloads take the
 * binding component explicitly.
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
 * Binding for activity_chat_map_show. The map shows a sent place and its name and address.
 */
public abstract class ActivityChatMapShowBinding extends ViewDataBinding {
  /**
   * An AMap MapView. The host must forward its lifecycle calls (onCreate, onResume, onPause,
   * onDestroy) for the map to display and release correctly.
   */
  @NonNull
  public final com.amap.api.maps.MapView bmapView;

  /**
   * Typed as a TextView. Any click handling is set by the code that uses this binding.
   */
  @NonNull
  public final android.widget.TextView btnNavigation;

  @NonNull
  public final android.widget.ImageView defineMyLocation;

  @NonNull
  public final android.widget.LinearLayout layoutReceiveAddress;

  /**
   * A nested binding rather than a plain view. Its views are reached through this object's fields.
   */
  @NonNull
  public final com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding layoutTitle;

  @NonNull
  public final android.widget.TextView txtAddress;

  @NonNull
  public final android.widget.TextView txtName;

  /**
   * The parameter order must match the order in which the implementation casts its view slots.
   */
  protected ActivityChatMapShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.amap.api.maps.MapView bmapView, android.widget.TextView btnNavigation, android.widget.ImageView defineMyLocation, android.widget.LinearLayout layoutReceiveAddress, com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding layoutTitle, android.widget.TextView txtAddress, android.widget.TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmapView = bmapView;
    this.btnNavigation = btnNavigation;
    this.defineMyLocation = defineMyLocation;
    this.layoutReceiveAddress = layoutReceiveAddress;
    this.layoutTitle = layoutTitle;
    this.txtAddress = txtAddress;
    this.txtName = txtName;
  }

  @NonNull
  public static ActivityChatMapShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatMapShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatMapShowBinding>inflateInternal(inflater, R.layout.activity_chat_map_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatMapShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root element's layout parameters are not
    // applied until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatMapShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatMapShowBinding>inflateInternal(inflater, R.layout.activity_chat_map_show, null, false, component);
  }

  public static ActivityChatMapShowBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_chat_map_show layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatMapShowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChatMapShowBinding)bind(component, view, R.layout.activity_chat_map_show);
  }
}
