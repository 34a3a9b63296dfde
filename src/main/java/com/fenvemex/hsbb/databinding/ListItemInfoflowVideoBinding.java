/*
 * Gives typed handles to the RecyclerView and the TextView of the video row layout, and holds the
 * HSNews value given to it. Every inflate and bind factory resolves list_item_infoflow_video. The
 * forms without a component use DataBindingUtil's default one. setNewsData is abstract here. The
 * subclass in this package stores the value and requests a rebind.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;

/**
 * Typed access to the views of list_item_infoflow_video: a row of short videos and its "more" link.
 */
public abstract class ListItemInfoflowVideoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listVideos;

  @NonNull
  public final TextView videoMore;

  @Bindable
  protected HSNews mNewsData;

  /**
   * listVideos and videoMore come from the subclass's slots 1 and 2. _localFieldCount is 0 there
   * because no observable fields are watched.
   */
  protected ListItemInfoflowVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listVideos, TextView videoMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listVideos = listVideos;
    this.videoMore = videoMore;
  }

  /**
   * Implementations are expected to store the value in mNewsData so that getNewsData returns it.
   */
  public abstract void setNewsData(@Nullable HSNews newsData);

  @Nullable
  public HSNews getNewsData() {
    return mNewsData;
  }

  @NonNull
  public static ListItemInfoflowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default component. When attachToRoot is true, the new row is added to root
    // at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemInfoflowVideoBinding>inflateInternal(inflater, R.layout.list_item_infoflow_video, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemInfoflowVideoBinding bind(@NonNull View view) {
    // Wraps a view inflated from list_item_infoflow_video, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemInfoflowVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemInfoflowVideoBinding)bind(component, view, R.layout.list_item_infoflow_video);
  }
}
