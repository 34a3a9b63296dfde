/*
 * Exposes the poster image view and five text views of item_search_film_layout as final typed
 * fields: name, version, score, director and leading role. It declares no data variables. The
 * inflate overloads create the layout, optionally inside a parent. The bind overloads wrap a view
 * that was already inflated from it. Forms without a component use DataBindingUtil's default one.
 * A concrete subclass locates the views and passes them up through the protected constructor.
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
 * Binding for the item_search_film_layout layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ItemSearchFilmLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView director;

  @NonNull
  public final android.widget.ImageView imgMoviePhoto;

  @NonNull
  public final android.widget.TextView leadingRole;

  @NonNull
  public final android.widget.TextView score;

  @NonNull
  public final android.widget.TextView showName;

  @NonNull
  public final android.widget.TextView showVersion;

  /**
   * The parameters come in alphabetical field order, not layout order. The subclass must match
   * each view to its name, because all five text views share a type and the compiler cannot catch
   * a swap.
   */
  protected ItemSearchFilmLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView director, android.widget.ImageView imgMoviePhoto, android.widget.TextView leadingRole, android.widget.TextView score, android.widget.TextView showName, android.widget.TextView showVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.director = director;
    this.imgMoviePhoto = imgMoviePhoto;
    this.leadingRole = leadingRole;
    this.score = score;
    this.showName = showName;
    this.showVersion = showVersion;
  }

  /**
   * When attachToRoot is true, the view is added to root. When it is false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ItemSearchFilmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the overloads without a component are preferred.
   */
  @NonNull
  @Deprecated
  public static ItemSearchFilmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchFilmLayoutBinding>inflateInternal(inflater, R.layout.item_search_film_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view carries no container layout parameters until it is
   * added.
   */
  @NonNull
  public static ItemSearchFilmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. Root is null and attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static ItemSearchFilmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchFilmLayoutBinding>inflateInternal(inflater, R.layout.item_search_film_layout, null, false, component);
  }

  /**
   * Expects the root view of an inflated item_search_film_layout, since the result is cast to this
   * type.
   */
  public static ItemSearchFilmLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It looks up the binding for the view through the base class using this
   * layout's id.
   */
  @Deprecated
  public static ItemSearchFilmLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchFilmLayoutBinding)bind(component, view, R.layout.item_search_film_layout);
  }
}
