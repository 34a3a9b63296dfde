/*
 * Abstract binding for activity_register. It exposes the phone, verify-code and password inputs
 * and their containers, the RadioGroup with its code and password buttons, the next and fetch-code
 * texts, the tip and agreement texts, and the included title bar as a NewCommonBackLayoutBinding.
 * A RegisterActivityViewModel is kept in a protected field that the subclass's setViewModel fills
 * and getViewModel reads. Every inflate and bind overload resolves R.layout.activity_register, and
 * the shorter ones supply DataBindingUtil's default component.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.views.login.RegisterActivityViewModel;

/**
 * Binding for the activity_register layout. Each field is a view from that layout.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView fetchVerifyCode;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputVerifyCode;

  @NonNull
  public final LinearLayout layoutInputPassword;

  @NonNull
  public final LinearLayout layoutInputVerifyCode;

  @NonNull
  public final EditText registerPhoneNumber;

  @NonNull
  public final RadioGroup tabLayout;

  /**
   * The title bar is an included layout, so this field is that layout's own binding rather than a
   * view, and its views are reached through it.
   */
  @NonNull
  public final NewCommonBackLayoutBinding titleLayout;

  @NonNull
  public final TextView txtTipRegister;

  @NonNull
  public final RadioButton typeCode;

  @NonNull
  public final RadioButton typePassword;

  @Nullable
  protected RegisterActivityViewModel viewModel;

  /**
   * Twelve views and the title binding are stored in declaration order. _localFieldCount tells the
   * base class how many observables the subclass will watch.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView agreeText, TextView btnNext, TextView fetchVerifyCode, EditText inputPassword, EditText inputVerifyCode, LinearLayout layoutInputPassword, LinearLayout layoutInputVerifyCode, EditText registerPhoneNumber, RadioGroup tabLayout, NewCommonBackLayoutBinding titleLayout, TextView txtTipRegister, RadioButton typeCode, RadioButton typePassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeText = agreeText;
    this.btnNext = btnNext;
    this.fetchVerifyCode = fetchVerifyCode;
    this.inputPassword = inputPassword;
    this.inputVerifyCode = inputVerifyCode;
    this.layoutInputPassword = layoutInputPassword;
    this.layoutInputVerifyCode = layoutInputVerifyCode;
    this.registerPhoneNumber = registerPhoneNumber;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.txtTipRegister = txtTipRegister;
    this.typeCode = typeCode;
    this.typePassword = typePassword;
  }

  /**
   * ActivityRegisterBindingImpl's version also sets a dirty bit and schedules a rebind, so the
   * tip, text watchers and click commands follow the new model.
   */
  public abstract void setViewModel(@Nullable RegisterActivityViewModel ViewModel);

  @Nullable
  public RegisterActivityViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return viewModel;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the result detached.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_register layout for the cast to hold.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
