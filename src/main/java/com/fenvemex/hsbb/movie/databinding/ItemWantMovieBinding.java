/*
 * Exposes the poster image view and five text views of item_want_movie as final fields: name,
 * version, want count, director and leading role. It declares no data variables. The inflate
 * overloads load R.layout.item_want_movie, with or without a parent. The bind overloads wrap a
 * view that is already inflated. Overloads without a component take DataBindingUtil's default. A
 * concrete subclass finds the views and supplies them through the protected constructor.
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
 * Binding for the item_want_movie layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ItemWantMovieBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView director;

  @NonNull
  public final android.widget.ImageView imgMoviePhoto;

  @NonNull
  public final android.widget.TextView leadingRole;

  @NonNull
  public final android.widget.TextView showName;

  @NonNull
  public final android.widget.TextView showVersion;

  @NonNull
  public final android.widget.TextView wantMovieNum;

  /**
   * Parameters are in alphabetical field order. The five text views share a type, so a swapped
   * argument would still compile.
   */
  protected ItemWantMovieBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView director, android.widget.ImageView imgMoviePhoto, android.widget.TextView leadingRole, android.widget.TextView showName, android.widget.TextView showVersion, android.widget.TextView wantMovieNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.director = director;
    this.imgMoviePhoto = imgMoviePhoto;
    this.leadingRole = leadingRole;
    this.showName = showName;
    this.showVersion = showVersion;
    this.wantMovieNum = wantMovieNum;
  }

  /**
   * When attachToRoot is true, the view joins root. When it is false, root only provides layout
   * parameters.
   */
  @NonNull
  public static ItemWantMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the overload without a component is the one to use.
   */
  @NonNull
  @Deprecated
  public static ItemWantMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWantMovieBinding>inflateInternal(inflater, R.layout.item_want_movie, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view has no container layout parameters yet.
   */
  @NonNull
  public static ItemWantMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It passes a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ItemWantMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWantMovieBinding>inflateInternal(inflater, R.layout.item_want_movie, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_want_movie, because the result is cast to this
   * type.
   */
  public static ItemWantMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It resolves the binding for the view using this layout's id.
   */
  @Deprecated
  public static ItemWantMovieBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWantMovieBinding)bind(component, view, R.layout.item_want_movie);
  }
}
