/*
 * Abstract binding for the activity_want_movie layout. It exposes an ImageView, a LinearLayout,
 * two TextViews, a RecyclerView and the binding of the included title bar, plus a bindable slot
 * for WantSeeMovieVM. The inflate and bind overloads pass R.layout.activity_want_movie to
 * ViewDataBinding, and those without a component use the default DataBindingComponent. The
 * constructor registers the title binding as contained, so invalidation and rebinding reach it
 * through this binding. The variable is set through the abstract setWantViewModel, and
 * getWantViewModel returns the stored value, which is null until a subclass writes it.
 */
package com.fenvemex.hsbb.movie.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.ui.mine.WantSeeMovieVM;

public abstract class ActivityWantMovieBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNoWantMovie;

  /**
   * This is the binding object of the included title layout, not a view. It is registered as
   * contained in the constructor.
   */
  @NonNull
  public final NewCommonBackLayoutBinding includeTitleLayout;

  @NonNull
  public final LinearLayout layoutWantNum;

  @NonNull
  public final TextView txtNoWantMovie;

  @NonNull
  public final TextView txtWantNum;

  @NonNull
  public final RecyclerView wantMovieRecycler;

  /**
   * This is the backing field for getWantViewModel. This class never writes it, so a subclass's
   * setter must store the value here.
   */
  @Bindable
  protected WantSeeMovieVM mWantViewModel;

  protected ActivityWantMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNoWantMovie, NewCommonBackLayoutBinding includeTitleLayout,
      LinearLayout layoutWantNum, TextView txtNoWantMovie, TextView txtWantNum,
      RecyclerView wantMovieRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNoWantMovie = imgNoWantMovie;
    this.includeTitleLayout = includeTitleLayout;
    // Must follow the field assignment because it registers the value just stored.
    setContainedBinding(this.includeTitleLayout);
    this.layoutWantNum = layoutWantNum;
    this.txtNoWantMovie = txtNoWantMovie;
    this.txtWantNum = txtWantNum;
    this.wantMovieRecycler = wantMovieRecycler;
  }

  /**
   * Abstract; getWantViewModel reflects a value only once an implementation stores it in
   * mWantViewModel.
   */
  public abstract void setWantViewModel(@Nullable WantSeeMovieVM wantViewModel);

  @Nullable
  public WantSeeMovieVM getWantViewModel() {
    return mWantViewModel;
  }

  @NonNull
  public static ActivityWantMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWantMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, the inflated tree is not attached whatever attachToRoot says.
    return ViewDataBinding.<ActivityWantMovieBinding>inflateInternal(inflater, R.layout.activity_want_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWantMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWantMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The caller adds the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityWantMovieBinding>inflateInternal(inflater, R.layout.activity_want_movie, null, false, component);
  }

  public static ActivityWantMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWantMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_want_movie layout for the lookup to yield
    // this binding type.
    return (ActivityWantMovieBinding)bind(component, view, R.layout.activity_want_movie);
  }
}
