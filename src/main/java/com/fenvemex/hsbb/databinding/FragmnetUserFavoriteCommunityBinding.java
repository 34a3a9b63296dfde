/*
 * Abstract binding for the fragmnet_user_favorite_community layout. It holds four of the layout's
 * views as final fields, plus a bindable UserFavoriteCommunityViewModel that subclasses store
 * through setViewModel. The static inflate and bind factories pass this layout's id to
 * ViewDataBinding, which builds the concrete binding. Overloads without a component fill in
 * DataBindingUtil's default component.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.views.mine.UserFavoriteCommunityViewModel;

public abstract class FragmnetUserFavoriteCommunityBinding extends ViewDataBinding {
  @NonNull
  public final TextView defaultNoLogin;

  @NonNull
  public final TextView falgNoMore;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Returned by getViewModel. It stays null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected UserFavoriteCommunityViewModel mViewModel;

  /**
   * Takes views the subclass has already looked up, so each public field is final and set once.
   * _localFieldCount goes to the base as the number of observed fields to track.
   */
  protected FragmnetUserFavoriteCommunityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView defaultNoLogin, TextView falgNoMore, RecyclerView recycle,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultNoLogin = defaultNoLogin;
    this.falgNoMore = falgNoMore;
    this.recycle = recycle;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(UserFavoriteCommunityViewModel viewModel);

  public UserFavoriteCommunityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmnetUserFavoriteCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a component set on DataBindingUtil applies here
    // too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmnetUserFavoriteCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects what to inflate and which binding class the base creates. When
    // attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<FragmnetUserFavoriteCommunityBinding>inflateInternal(inflater, R.layout.fragmnet_user_favorite_community, root, attachToRoot, component);
  }

  @NonNull
  public static FragmnetUserFavoriteCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmnetUserFavoriteCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmnetUserFavoriteCommunityBinding>inflateInternal(inflater, R.layout.fragmnet_user_favorite_community, null, false, component);
  }

  @NonNull
  public static FragmnetUserFavoriteCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmnetUserFavoriteCommunityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the base resolves the binding by this
    // layout id before the cast.
    return (FragmnetUserFavoriteCommunityBinding)bind(component, view, R.layout.fragmnet_user_favorite_community);
  }
}
