/*
 * Gives field access to a PGC column row's icon, title, item container and more link, and carries
 * the HSNews the row stands for. The news is read through getNewsData and set only through the
 * abstract setNewsData, which is implemented by the subclass created for
 * list_item_infoflow_pgc_ly. Factories inflate that layout or attach to a view already inflated
 * from it. The overloads without a component pass DataBindingUtil's default.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;

/**
 * Typed access to the views of list_item_infoflow_pgc_ly: a PGC column with its icon, title, articles and "more" link.
 */
public abstract class ListItemInfoflowPgcLyBinding extends ViewDataBinding {
  @NonNull
  public final TextView pagMore;

  @NonNull
  public final LinearLayout pgcItemLayout;

  @NonNull
  public final ImageView pgcNewsItemTitleIcon;

  @NonNull
  public final TextView pgcNewsItemTitleTxt;

  @Bindable
  protected HSNews mNewsData;

  /**
   * The argument order must match the casts in the subclass: more link, container, icon, title.
   */
  protected ListItemInfoflowPgcLyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView pagMore, LinearLayout pgcItemLayout, ImageView pgcNewsItemTitleIcon, TextView pgcNewsItemTitleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagMore = pagMore;
    this.pgcItemLayout = pgcItemLayout;
    this.pgcNewsItemTitleIcon = pgcNewsItemTitleIcon;
    this.pgcNewsItemTitleTxt = pgcNewsItemTitleTxt;
  }

  public abstract void setNewsData(@Nullable HSNews newsData);

  @Nullable
  public HSNews getNewsData() {
    return mNewsData;
  }

  @NonNull
  public static ListItemInfoflowPgcLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowPgcLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemInfoflowPgcLyBinding>inflateInternal(inflater, R.layout.list_item_infoflow_pgc_ly, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemInfoflowPgcLyBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy inflated from this layout for the cast below to
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemInfoflowPgcLyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemInfoflowPgcLyBinding)bind(component, view, R.layout.list_item_infoflow_pgc_ly);
  }
}
