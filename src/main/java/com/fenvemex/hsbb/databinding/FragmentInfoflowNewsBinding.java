package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.web.NewsWeb;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.views.infoflow.NewsFragmentViewModel;

/**
 * Typed access to the views of fragment_infoflow_news (one channel's page): the pull-to-refresh
 * layout around the news list, and the web view of a link channel; and the viewModel variable.
 */
public abstract class FragmentInfoflowNewsBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final NewsWeb web;

  @Bindable
  protected NewsFragmentViewModel mViewModel;

  protected FragmentInfoflowNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout layoutRefresh, RecyclerView newsList, NewsWeb web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRefresh = layoutRefresh;
    this.newsList = newsList;
    this.web = web;
  }

  public abstract void setViewModel(@Nullable NewsFragmentViewModel viewModel);

  @Nullable
  public NewsFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInfoflowNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentInfoflowNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInfoflowNewsBinding>inflateInternal(inflater, R.layout.fragment_infoflow_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoflowNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentInfoflowNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInfoflowNewsBinding)bind(component, view, R.layout.fragment_infoflow_news);
  }
}
