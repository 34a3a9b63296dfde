/*
 * Declares the binding for fragment_user: twenty-two views as public final fields, plus a nullable
 * UserCenterFragmentViewModel slot that subclasses fill through setViewModel. Static inflate and
 * bind methods turn the layout id into an instance. The non-deprecated ones add DataBindingUtil's
 * default component before delegating. Callers reach the views straight from the fields and read
 * the view model back through getViewModel.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.widget.ViewPagerNoSlide;
import com.fenvemex.hsbb.views.mine.UserCenterFragmentViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the fragment_user layout. Each field is a view from that layout.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardCount;

  @NonNull
  public final TextView collectionCount;

  @NonNull
  public final TextView editInfo;

  @NonNull
  public final TextView goldCount;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView ivMsgRedUser;

  @NonNull
  public final LinearLayout layoutMyCollection;

  @NonNull
  public final LinearLayout layoutMyOrder;

  @NonNull
  public final LinearLayout layoutPeanutCode;

  @NonNull
  public final LinearLayout layoutTopInfo;

  /**
   * A TextView, not a layout container, so only text calls apply to it.
   */
  @NonNull
  public final TextView layoutTopView;

  @NonNull
  public final LinearLayout llGold;

  @NonNull
  public final TextView orderCount;

  @NonNull
  public final NestedScrollView pullzoomScrollview;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final LinearLayout userHobby;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSignature;

  @NonNull
  public final ImageView userSlidMenu;

  @NonNull
  public final ViewPagerNoSlide viewpager;

  /**
   * Protected so a concrete binding can assign it; getViewModel returns it unchanged, and it is
   * null if never assigned.
   */
  @Nullable
  protected UserCenterFragmentViewModel viewModel;

  /**
   * Views arrive in the order of this parameter list, which is alphabetical by field name. Many
   * parameters share the TextView or LinearLayout type, so swapping two of them would still
   * compile and bind the wrong view.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cardCount, TextView collectionCount, TextView editInfo, TextView goldCount, ImageView imgPhoto, ImageView ivMsgRedUser, LinearLayout layoutMyCollection, LinearLayout layoutMyOrder, LinearLayout layoutPeanutCode, LinearLayout layoutTopInfo, TextView layoutTopView, LinearLayout llGold, TextView orderCount, NestedScrollView pullzoomScrollview, TabLayout tabs, TextView txtLevel, TextView userAge, LinearLayout userHobby, TextView userName, TextView userSignature, ImageView userSlidMenu, ViewPagerNoSlide viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCount = cardCount;
    this.collectionCount = collectionCount;
    this.editInfo = editInfo;
    this.goldCount = goldCount;
    this.imgPhoto = imgPhoto;
    this.ivMsgRedUser = ivMsgRedUser;
    this.layoutMyCollection = layoutMyCollection;
    this.layoutMyOrder = layoutMyOrder;
    this.layoutPeanutCode = layoutPeanutCode;
    this.layoutTopInfo = layoutTopInfo;
    this.layoutTopView = layoutTopView;
    this.llGold = llGold;
    this.orderCount = orderCount;
    this.pullzoomScrollview = pullzoomScrollview;
    this.tabs = tabs;
    this.txtLevel = txtLevel;
    this.userAge = userAge;
    this.userHobby = userHobby;
    this.userName = userName;
    this.userSignature = userSignature;
    this.userSlidMenu = userSlidMenu;
    this.viewpager = viewpager;
  }

  /**
   * Left to the concrete binding; null is allowed.
   */
  public abstract void setViewModel(@Nullable UserCenterFragmentViewModel ViewModel);

  @Nullable
  public UserCenterFragmentViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_user under root, attaching only when attachToRoot
    // is true, and returns the binding created for it.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the result is unattached and takes no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root view must be added to a parent by the caller.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  public static FragmentUserBinding bind(@NonNull View view) {
    // Uses the default component and forwards to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_user; the cast narrows the library's general
    // return type.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
