/*
 * Declares the typed view handles and the news variable for item_news_layout and leaves the
 * binding work to a concrete subclass. The static inflate overloads load
 * R.layout.item_news_layout, with or without a parent. The bind overloads wrap a view that is
 * already inflated. Each returns the result cast to this type, and the forms without a component
 * fill in DataBindingUtil's default one. Callers then hand a FilmMessage to setNews, and the
 * subclass stores it in mNews and later copies it into the text views.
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
 * Binding for the item_news_layout layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ItemNewsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutMovieNews;

  @NonNull
  public final android.widget.TextView newsContent;

  @NonNull
  public final android.widget.TextView newsTime;

  @NonNull
  public final android.widget.TextView newsTitle;

  /**
   * Holds the current news item. It is null until a value is set, and it is read back through
   * getNews.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.bean.FilmMessage mNews;

  /**
   * Takes views that the subclass has already looked up from the inflated layout. The final fields
   * then point at those same views for the whole life of the binding.
   */
  protected ItemNewsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutMovieNews, android.widget.TextView newsContent, android.widget.TextView newsTime, android.widget.TextView newsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMovieNews = layoutMovieNews;
    this.newsContent = newsContent;
    this.newsTime = newsTime;
    this.newsTitle = newsTitle;
  }

  /**
   * Does not update the views immediately. The implementation records the change and schedules a
   * rebind, so call executePendingBindings when the text must show at once.
   */
  public abstract void setNews(@Nullable com.fenvemex.hsbb.movie.bean.FilmMessage news);

  /**
   * Returns the last value passed to setNews, or null if none has been set.
   */
  @Nullable
  public com.fenvemex.hsbb.movie.bean.FilmMessage getNews() {
    return mNews;
  }

  /**
   * When attachToRoot is true, the new view is added to root. When it is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the overloads without a component are the ones to call.
   */
  @NonNull
  @Deprecated
  public static ItemNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsLayoutBinding>inflateInternal(inflater, R.layout.item_news_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static ItemNewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewsLayoutBinding>inflateInternal(inflater, R.layout.item_news_layout, null, false, component);
  }

  /**
   * The view should be the root of an inflated item_news_layout, since the returned binding is
   * cast to this type.
   */
  public static ItemNewsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewsLayoutBinding)bind(component, view, R.layout.item_news_layout);
  }
}
