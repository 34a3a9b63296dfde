/*
 * Gives typed access to the ten id-bearing views of activity_wifi_connect_help: a confirm button,
 * a checkbox, three radio buttons and five images. The layout declares no variable, so the binding
 * has no view model. The overloads without a component pass DataBindingUtil's default component to
 * the ones that take it. Those resolve the layout by its id through ViewDataBinding, either
 * inflating it or binding a view that is already inflated.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;

/**
 * Binding for the activity_wifi_connect_help layout. Each field is a view from that layout, so none of them is
 * null after binding.
 */
public abstract class ActivityWifiConnectHelpBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox ckbRemember;

  @NonNull
  public final RadioButton radioSetupOne;

  @NonNull
  public final RadioButton radioSetupThree;

  @NonNull
  public final RadioButton radioSetupTwo;

  @NonNull
  public final ImageView wifiHelpImg1;

  @NonNull
  public final ImageView wifiHelpImg2;

  @NonNull
  public final ImageView wifiHelpImg2Bottom;

  @NonNull
  public final ImageView wifiHelpImg2Top;

  @NonNull
  public final ImageView wifiHelpImg3;

  /**
   * The parameters follow the field names in alphabetical order, so radioSetupThree comes before
   * radioSetupTwo and wifiHelpImg2Bottom and wifiHelpImg2Top come before wifiHelpImg3. The
   * subclass passes slots 1 to 10 in this same order, so adding or renaming a view means changing
   * both lists together.
   */
  protected ActivityWifiConnectHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnConfirm, CheckBox ckbRemember, RadioButton radioSetupOne, RadioButton radioSetupThree, RadioButton radioSetupTwo, ImageView wifiHelpImg1, ImageView wifiHelpImg2, ImageView wifiHelpImg2Bottom, ImageView wifiHelpImg2Top, ImageView wifiHelpImg3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ckbRemember = ckbRemember;
    this.radioSetupOne = radioSetupOne;
    this.radioSetupThree = radioSetupThree;
    this.radioSetupTwo = radioSetupTwo;
    this.wifiHelpImg1 = wifiHelpImg1;
    this.wifiHelpImg2 = wifiHelpImg2;
    this.wifiHelpImg2Bottom = wifiHelpImg2Bottom;
    this.wifiHelpImg2Top = wifiHelpImg2Top;
    this.wifiHelpImg3 = wifiHelpImg3;
  }

  @NonNull
  public static ActivityWifiConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so they mean what they mean for
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityWifiConnectHelpBinding>inflateInternal(inflater, R.layout.activity_wifi_connect_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiConnectHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached. The caller must place the returned
    // root in a hierarchy itself.
    return ViewDataBinding.<ActivityWifiConnectHelpBinding>inflateInternal(inflater, R.layout.activity_wifi_connect_help, null, false, component);
  }

  public static ActivityWifiConnectHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWifiConnectHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding created for the view, and the result is cast to this type.
    return (ActivityWifiConnectHelpBinding)bind(component, view, R.layout.activity_wifi_connect_help);
  }
}
