/*
 * Gives typed access to the nine views with ids in the include_list_item_movie_order layout, one
 * ImageView and eight TextViews. The layout declares no variables, so the binding only holds views
 * that callers fill directly. Each inflate and bind overload resolves through ViewDataBinding with
 * R.layout.include_list_item_movie_order. Overloads that lack a component use DataBindingUtil's
 * default.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.R;

/**
 * Binding for the include_list_item_movie_order layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class IncludeListItemMovieOrderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cinema;

  @NonNull
  public final android.widget.TextView leadingRole;

  @NonNull
  public final android.widget.TextView number;

  /**
   * The only view of the nine that is not a TextView.
   */
  @NonNull
  public final android.widget.ImageView orderMoviePhoto;

  @NonNull
  public final android.widget.TextView orderStatus;

  @NonNull
  public final android.widget.TextView scene;

  @NonNull
  public final android.widget.TextView showName;

  @NonNull
  public final android.widget.TextView showVersion;

  @NonNull
  public final android.widget.TextView stateEvents;

  /**
   * Parameters come in alphabetical order of field name, not layout order. A subclass must match
   * this sequence exactly, because a swapped pair of TextViews would compile but put data in the
   * wrong view.
   */
  protected IncludeListItemMovieOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cinema, android.widget.TextView leadingRole, android.widget.TextView number, android.widget.ImageView orderMoviePhoto, android.widget.TextView orderStatus, android.widget.TextView scene, android.widget.TextView showName, android.widget.TextView showVersion, android.widget.TextView stateEvents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cinema = cinema;
    this.leadingRole = leadingRole;
    this.number = number;
    this.orderMoviePhoto = orderMoviePhoto;
    this.orderStatus = orderStatus;
    this.scene = scene;
    this.showName = showName;
    this.showVersion = showVersion;
    this.stateEvents = stateEvents;
  }

  @NonNull
  public static IncludeListItemMovieOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeListItemMovieOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout joins root, while the binding returned still covers only
    // this item.
    return ViewDataBinding.<IncludeListItemMovieOrderBinding>inflateInternal(inflater, R.layout.include_list_item_movie_order, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeListItemMovieOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeListItemMovieOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with no parent; the caller adds getRoot() to a container.
    return ViewDataBinding.<IncludeListItemMovieOrderBinding>inflateInternal(inflater, R.layout.include_list_item_movie_order, null, false, component);
  }

  public static IncludeListItemMovieOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeListItemMovieOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have come from this layout; the cast narrows bind's result.
    return (IncludeListItemMovieOrderBinding)bind(component, view, R.layout.include_list_item_movie_order);
  }
}
