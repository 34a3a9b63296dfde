/*
 * Declares the binding for the edit-phone dialog layout. It exposes the phone input field and the
 * cancel and confirm text views as final fields, and declares no bindable variables. Static
 * inflate and bind overloads without a component add DataBindingUtil's default component and call
 * the deprecated overloads, which inflate or bind dialog_movie_edit_phone.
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
 * Binding for the dialog_movie_edit_phone layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class DialogMovieEditPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.EditText etPhone;

  /**
   * The views are handed over by the subclass constructor after mapBindings. This class only
   * stores them.
   */
  protected DialogMovieEditPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCancel, android.widget.TextView btnConfirm, android.widget.EditText etPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etPhone = etPhone;
  }

  @NonNull
  public static DialogMovieEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMovieEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root, which may be
    // null, only supplies layout params.
    return ViewDataBinding.<DialogMovieEditPhoneBinding>inflateInternal(inflater, R.layout.dialog_movie_edit_phone, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMovieEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMovieEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return ViewDataBinding.<DialogMovieEditPhoneBinding>inflateInternal(inflater, R.layout.dialog_movie_edit_phone, null, false, component);
  }

  public static DialogMovieEditPhoneBinding bind(@NonNull View view) {
    // view must be the root of an inflated dialog_movie_edit_phone layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMovieEditPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets DataBindingUtil pick the concrete binding class for this dialog layout.
    return (DialogMovieEditPhoneBinding)bind(component, view, R.layout.dialog_movie_edit_phone);
  }
}
