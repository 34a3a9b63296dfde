/*
 * Abstract binding for the movie gallery item layout, listitem_movie_gallery. It exposes the
 * poster ImageView as a public final field and holds a bindable Film. Its static factories either
 * inflate the layout or attach to a view already inflated from it. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and pass the layout id to
 * ViewDataBinding. The concrete subclass implements setFilmImage and loads the film's poster into
 * the image.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Film;

public abstract class ListitemMovieGalleryBinding extends ViewDataBinding {
  /**
   * Resolved once in the constructor from the mapped view array. The subclass loads the poster
   * into it.
   */
  @NonNull
  public final ImageView movieGalleryItemImage;

  /**
   * Holds the bound Film under BR.filmImage. The subclass's setFilmImage writes it and schedules a
   * rebind.
   */
  @Bindable
  protected Film filmImage;

  /**
   * The ImageView arrives already located in the layout. _localFieldCount is 0 because no
   * observable data is watched.
   */
  protected ListitemMovieGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView movieGalleryItemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.movieGalleryItemImage = movieGalleryItemImage;
  }

  /**
   * A null Film is accepted. The implementation then passes a null poster to the image adapter.
   */
  public abstract void setFilmImage(@Nullable Film filmImage);

  @Nullable
  public Film getFilmImage() {
    return filmImage;
  }

  @NonNull
  public static ListitemMovieGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMovieGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the item is added to root immediately, following LayoutInflater
    // rules.
    return ViewDataBinding.<ListitemMovieGalleryBinding>inflateInternal(inflater, R.layout.listitem_movie_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemMovieGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMovieGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent returns the item detached, without parent-derived layout params.
    return ViewDataBinding.<ListitemMovieGalleryBinding>inflateInternal(inflater, R.layout.listitem_movie_gallery, null, false, component);
  }

  @NonNull
  public static ListitemMovieGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMovieGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by this layout id and casts the result to this type.
    return (ListitemMovieGalleryBinding)bind(component, view, R.layout.listitem_movie_gallery);
  }
}
