/*
 * Declares the binding type for the main bottom tab bar layout. It holds non-null references to
 * its tab containers, icons, labels, the red-dot views and the bindable MainActivityViewModel.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind for
 * R.layout.layout_main_bottom_tab. Overloads that take no component pass DataBindingUtil's default
 * one. A subclass supplies setViewModel and the actual binding logic.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.widget.PointView;
import com.fenvemex.hsbb.views.MainActivityViewModel;

/**
 * Each view field is final and assigned once in the constructor, so view references never change
 * for the life of the binding.
 */
public abstract class LayoutMainBottomTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMsgRedMain;

  @NonNull
  public final LinearLayout mainBottomBarLy;

  @NonNull
  public final RelativeLayout mainBtnCardLayout;

  @NonNull
  public final RelativeLayout mainBtnChatLayout;

  @NonNull
  public final RelativeLayout mainBtnInflowLayout;

  @NonNull
  public final RelativeLayout mainBtnUserLayout;

  @NonNull
  public final RelativeLayout mainBtnWifiLayout;

  @NonNull
  public final ImageView mainCardIcon;

  @NonNull
  public final ImageView mainChatIcon;

  @NonNull
  public final ImageView mainConnectImg;

  @NonNull
  public final ImageView mainNewsIcon;

  @NonNull
  public final ImageView mainUserIcon;

  @NonNull
  public final PointView redPointChatView;

  @NonNull
  public final TextView textCard;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textConnect;

  @NonNull
  public final TextView textNews;

  @NonNull
  public final TextView textUser;

  /**
   * Protected so the subclass setter can store the model here; getViewModel reads this same field.
   */
  @Bindable
  protected MainActivityViewModel mViewModel;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass its views in
   * exactly this order.
   */
  protected LayoutMainBottomTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMsgRedMain, LinearLayout mainBottomBarLy, RelativeLayout mainBtnCardLayout,
      RelativeLayout mainBtnChatLayout, RelativeLayout mainBtnInflowLayout,
      RelativeLayout mainBtnUserLayout, RelativeLayout mainBtnWifiLayout, ImageView mainCardIcon,
      ImageView mainChatIcon, ImageView mainConnectImg, ImageView mainNewsIcon,
      ImageView mainUserIcon, PointView redPointChatView, TextView textCard, TextView textChat,
      TextView textConnect, TextView textNews, TextView textUser) {
    // _localFieldCount tells the base class how many observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMsgRedMain = ivMsgRedMain;
    this.mainBottomBarLy = mainBottomBarLy;
    this.mainBtnCardLayout = mainBtnCardLayout;
    this.mainBtnChatLayout = mainBtnChatLayout;
    this.mainBtnInflowLayout = mainBtnInflowLayout;
    this.mainBtnUserLayout = mainBtnUserLayout;
    this.mainBtnWifiLayout = mainBtnWifiLayout;
    this.mainCardIcon = mainCardIcon;
    this.mainChatIcon = mainChatIcon;
    this.mainConnectImg = mainConnectImg;
    this.mainNewsIcon = mainNewsIcon;
    this.mainUserIcon = mainUserIcon;
    this.redPointChatView = redPointChatView;
    this.textCard = textCard;
    this.textChat = textChat;
    this.textConnect = textConnect;
    this.textNews = textNews;
    this.textUser = textUser;
  }

  @Nullable
  public MainActivityViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  /**
   * The implementation stores the model, marks bindings dirty and asks for a rebind.
   */
  public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

  @NonNull
  public static LayoutMainBottomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, filling in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainBottomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated bar is added to root; otherwise root only serves as the
    // parent context.
    return ViewDataBinding.<LayoutMainBottomTabBinding>inflateInternal(inflater, R.layout.layout_main_bottom_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMainBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<LayoutMainBottomTabBinding>inflateInternal(inflater, R.layout.layout_main_bottom_tab, null, false, component);
  }

  public static LayoutMainBottomTabBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMainBottomTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to a LayoutMainBottomTabBinding subclass.
    return (LayoutMainBottomTabBinding)bind(component, view, R.layout.layout_main_bottom_tab);
  }
}
