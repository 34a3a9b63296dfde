/*
 * Binds the activity_mine_news layout. It holds four views (an ImageView, a RecyclerView, a
 * TextView and the included title-bar binding) and a MineNewsVM variable. Every static inflate and
 * bind overload passes R.layout.activity_mine_news to ViewDataBinding. The library then returns
 * the concrete subclass, which fills these fields through the protected constructor and implements
 * setNewsViewModel.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.R;

/**
 * Binding for the activity_mine_news layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ActivityMineNewsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgNoNews;

  @NonNull
  public final com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding includeTitleLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView newsRecycler;

  @NonNull
  public final android.widget.TextView txtNoNews;

  /**
   * Backing field of the newsViewModel variable. Only the subclass setter writes it, and
   * getNewsViewModel reads it back; it stays null until a model is set.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.mine.MineNewsVM mNewsViewModel;

  /**
   * The subclass calls this with views it has already found and cast from the inflated tree.
   * _localFieldCount tells the base class how many observable-field listener slots to reserve.
   */
  protected ActivityMineNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgNoNews, com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding includeTitleLayout, androidx.recyclerview.widget.RecyclerView newsRecycler, android.widget.TextView txtNoNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNoNews = imgNoNews;
    this.includeTitleLayout = includeTitleLayout;
    // Registers the included title binding as contained by this one, so the two bindings are
    // linked for rebinding.
    setContainedBinding(this.includeTitleLayout);
    this.newsRecycler = newsRecycler;
    this.txtNoNews = txtNoNews;
  }

  public abstract void setNewsViewModel(@Nullable com.fenvemex.hsbb.movie.ui.mine.MineNewsVM newsViewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.mine.MineNewsVM getNewsViewModel() {
    return mNewsViewModel;
  }

  @NonNull
  public static ActivityMineNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params for the inflated view. attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<ActivityMineNewsBinding>inflateInternal(inflater, R.layout.activity_mine_news, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityMineNewsBinding>inflateInternal(inflater, R.layout.activity_mine_news, null, false, component);
  }

  public static ActivityMineNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_mine_news layout, because the result is
    // cast to this type.
    return (ActivityMineNewsBinding)bind(component, view, R.layout.activity_mine_news);
  }
}
