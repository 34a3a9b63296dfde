/*
 * Declares the typed binding for the fragment_mine screen. It exposes three LinearLayouts, an
 * ImageView and a TextView from that layout, plus one bindable variable of type MineViewModel. The
 * static inflate and bind methods create the concrete binding through ViewDataBinding, with the
 * default component unless one is given. The binding pass writes nothing into these views, so
 * text, images and click handling are set by callers through the fields.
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
 * Binding for the fragment_mine layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * The binding sets no listeners on these three layouts; callers attach their own.
   */
  @NonNull
  public final android.widget.LinearLayout layoutMovieCollection;

  @NonNull
  public final android.widget.LinearLayout layoutMovieOrder;

  @NonNull
  public final android.widget.LinearLayout layoutMovieWant;

  @NonNull
  public final android.widget.ImageView movieImgPhoto;

  /**
   * The binding pass writes no text here; callers fill it in.
   */
  @NonNull
  public final android.widget.TextView movieUserPhone;

  /**
   * Named mMineViewModel rather than mViewModel, so its setter and getter are setMineViewModel and
   * getMineViewModel. It is null until set.
   */
  @Bindable
  protected com.fenvemex.hsbb.movie.ui.mine.MineViewModel mMineViewModel;

  /**
   * The parameters follow field order; the subclass supplies them from slots 5, 3, 4, 1 and 2 in
   * that order.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutMovieCollection, android.widget.LinearLayout layoutMovieOrder, android.widget.LinearLayout layoutMovieWant, android.widget.ImageView movieImgPhoto, android.widget.TextView movieUserPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMovieCollection = layoutMovieCollection;
    this.layoutMovieOrder = layoutMovieOrder;
    this.layoutMovieWant = layoutMovieWant;
    this.movieImgPhoto = movieImgPhoto;
    this.movieUserPhone = movieUserPhone;
  }

  /**
   * The subclass implementation only stores the value, without scheduling a rebind.
   */
  public abstract void setMineViewModel(@Nullable com.fenvemex.hsbb.movie.ui.mine.MineViewModel mineViewModel);

  @Nullable
  public com.fenvemex.hsbb.movie.ui.mine.MineViewModel getMineViewModel() {
    return mMineViewModel;
  }

  /**
   * The four-argument overload is deprecated, so this is the form to use with a parent.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * Has no parent and does not attach, so the caller adds the returned root itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from fragment_mine.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
