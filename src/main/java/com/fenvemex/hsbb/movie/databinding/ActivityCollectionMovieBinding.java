/*
 * Declares the collected-movies screen binding. It holds final references to the list, the
 * empty-state image and text, and the included title bar, plus a bindable CollectionMovieVM slot
 * whose setter a subclass supplies. Every static inflate and bind method ends in a ViewDataBinding
 * call with R.layout.activity_collection_movie, so it creates or attaches a binding for that one
 * layout. The non-deprecated overloads just add the default DataBindingComponent.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.ui.mine.CollectionMovieVM;

public abstract class ActivityCollectionMovieBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView collRecycler;

  @NonNull
  public final ImageView imgNoCollection;

  @NonNull
  public final NewCommonBackLayoutBinding includeTitleLayout;

  @NonNull
  public final TextView txtNoCollection;

  /**
   * Marked as a data-binding property. getCollectionViewModel returns it directly, and it stays
   * null until a subclass setter stores a value.
   */
  @Bindable
  protected CollectionMovieVM collectionViewModel;

  protected ActivityCollectionMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView collRecycler, ImageView imgNoCollection,
      NewCommonBackLayoutBinding includeTitleLayout, TextView txtNoCollection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collRecycler = collRecycler;
    this.imgNoCollection = imgNoCollection;
    this.includeTitleLayout = includeTitleLayout;
    // Registers the include as a child binding so that its changes and pending work reach this
    // binding. It must follow the field assignment, because it passes the field.
    setContainedBinding(this.includeTitleLayout);
    this.txtNoCollection = txtNoCollection;
  }

  public abstract void setCollectionViewModel(@Nullable CollectionMovieVM collectionViewModel);

  @Nullable
  public CollectionMovieVM getCollectionViewModel() {
    return collectionViewModel;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, also receives the inflated
   * tree.
   */
  @NonNull
  public static ActivityCollectionMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionMovieBinding>inflateInternal(inflater, R.layout.activity_collection_movie, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the tree is returned detached.
   */
  @NonNull
  public static ActivityCollectionMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionMovieBinding>inflateInternal(inflater, R.layout.activity_collection_movie, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, and casts the
   * result to this type.
   */
  public static ActivityCollectionMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionMovieBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCollectionMovieBinding)bind(component, view, R.layout.activity_collection_movie);
  }
}
