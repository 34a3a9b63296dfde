/*
 * Declares the binding for the payment-type dialog layout. It exposes a cancel view and two
 * payment-option text views as final fields, with no bindable variables. The inflate and bind
 * overloads without a component add DataBindingUtil's default component and defer to the
 * deprecated overloads, which inflate or bind dialog_movie_pay_type with this layout's id.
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
 * Binding for the dialog_movie_pay_type layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class DialogMoviePayTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView layoutPayAlipay;

  @NonNull
  public final android.widget.TextView layoutPayWechat;

  /**
   * The subclass constructor supplies the views after mapBindings. This class only keeps them.
   */
  protected DialogMoviePayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCancel, android.widget.TextView layoutPayAlipay, android.widget.TextView layoutPayWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.layoutPayAlipay = layoutPayAlipay;
    this.layoutPayWechat = layoutPayWechat;
  }

  @NonNull
  public static DialogMoviePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes along DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMoviePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the layout joins root. Otherwise root, which may be null, only
    // provides layout params.
    return ViewDataBinding.<DialogMoviePayTypeBinding>inflateInternal(inflater, R.layout.dialog_movie_pay_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMoviePayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMoviePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no layout params come from a parent and the view is not
    // attached.
    return ViewDataBinding.<DialogMoviePayTypeBinding>inflateInternal(inflater, R.layout.dialog_movie_pay_type, null, false, component);
  }

  public static DialogMoviePayTypeBinding bind(@NonNull View view) {
    // view must be the root view of an inflated dialog_movie_pay_type layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoviePayTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil uses the layout id to choose the concrete binding class.
    return (DialogMoviePayTypeBinding)bind(component, view, R.layout.dialog_movie_pay_type);
  }
}
