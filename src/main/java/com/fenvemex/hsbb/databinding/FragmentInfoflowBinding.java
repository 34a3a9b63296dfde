/*
 * Declares eleven typed view fields and the viewModel variable for fragment_infoflow, all filled
 * by a subclass through the protected constructor. The view model stays null until a subclass's
 * setViewModel stores it, and getViewModel returns that stored value. The overloads without a
 * component pass DataBindingUtil's default component to those that take it, which resolve the
 * layout through ViewDataBinding by its id.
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
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.widget.MarqueeView;
import com.fenvemex.hsbb.views.infoflow.InfoFlowFragmentViewModel;
import com.fenvemex.hsbb.views.infoflow.view.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed access to the views of fragment_infoflow (the news tab): the collapsing header with the
 * city and search, the hot-words flipper, the channel tabs and their pager, the floating and the
 * bottom ad; and the viewModel variable.
 */
public abstract class FragmentInfoflowBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnNewsSearch2;

  @NonNull
  public final TextView chooseCity;

  @NonNull
  public final TextView chooseCity2;

  @NonNull
  public final ImageView imgCloseFloatingAd;

  /**
   * A custom tab strip, typed as its own class rather than a plain view.
   */
  @NonNull
  public final PagerSlidingTabStrip infoflowChannelTab;

  @NonNull
  public final ViewPager infoflowNewsVp;

  @NonNull
  public final RelativeLayout layoutFloatAd;

  @NonNull
  public final LinearLayout layoutHotNews;

  @NonNull
  public final MarqueeView layoutNotice;

  @NonNull
  public final RelativeLayout rlBottomAd;

  /**
   * Stays null until setViewModel stores a value.
   */
  @Bindable
  protected InfoFlowFragmentViewModel mViewModel;

  /**
   * The parameter order must match the order in which the subclass passes slots 1 to 11.
   * Reordering one side without the other would cast views into the wrong fields.
   */
  protected FragmentInfoflowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView btnNewsSearch2, TextView chooseCity, TextView chooseCity2,
      ImageView imgCloseFloatingAd, PagerSlidingTabStrip infoflowChannelTab,
      ViewPager infoflowNewsVp, RelativeLayout layoutFloatAd, LinearLayout layoutHotNews,
      MarqueeView layoutNotice, RelativeLayout rlBottomAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnNewsSearch2 = btnNewsSearch2;
    this.chooseCity = chooseCity;
    this.chooseCity2 = chooseCity2;
    this.imgCloseFloatingAd = imgCloseFloatingAd;
    this.infoflowChannelTab = infoflowChannelTab;
    this.infoflowNewsVp = infoflowNewsVp;
    this.layoutFloatAd = layoutFloatAd;
    this.layoutHotNews = layoutHotNews;
    this.layoutNotice = layoutNotice;
    this.rlBottomAd = rlBottomAd;
  }

  /**
   * Each implementation decides whether storing the model also marks the binding dirty.
   */
  public abstract void setViewModel(@Nullable InfoFlowFragmentViewModel viewModel);

  @Nullable
  public InfoFlowFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInfoflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so it behaves like the four-argument overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentInfoflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so they mean what they mean for
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentInfoflowBinding>inflateInternal(inflater, R.layout.fragment_infoflow, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoflowBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_infoflow, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentInfoflowBinding bind(@NonNull View view, @Nullable Object component) {
    // The fragment_infoflow id selects the binding created for the view, and the result is cast to
    // this type.
    return (FragmentInfoflowBinding)bind(component, view, R.layout.fragment_infoflow);
  }
}
