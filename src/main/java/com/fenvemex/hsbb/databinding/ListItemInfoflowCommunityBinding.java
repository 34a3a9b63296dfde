/*
 * Declares the typed binding for the community info-flow row. It holds a ConstraintLayout with
 * title, large image, round avatar, time and name views, plus a bindable HSNews item under the
 * name itemData. The protected constructor only stores the references a concrete subclass passes
 * in, and that subclass supplies setItemData. The inflate overloads all pass layout
 * list_item_infoflow_community to ViewDataBinding.inflateInternal, and bind wraps a view already
 * inflated from that layout. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.widget.RoundImageView;

public abstract class ListItemInfoflowCommunityBinding extends ViewDataBinding {
  /**
   * Read with getItemData; it is null until setItemData stores an item.
   */
  @Bindable
  protected HSNews mItemData;

  public final ImageView ivLargeImage;

  /**
   * Typed as RoundImageView so callers can use that widget's own methods without a cast.
   */
  public final RoundImageView ivUserHead;

  /**
   * In the concrete binding this is slot 0, the row's root view, not an inner block of the row.
   */
  public final ConstraintLayout titleLayout;

  public final TextView tvName;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * The views arrive in this parameter order, which the subclass's super call follows slot by
   * slot.
   */
  protected ListItemInfoflowCommunityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLargeImage, RoundImageView ivUserHead,
      ConstraintLayout titleLayout, TextView tvName, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLargeImage = ivLargeImage;
    this.ivUserHead = ivUserHead;
    this.titleLayout = titleLayout;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setItemData(@Nullable HSNews itemData);

  @Nullable
  public HSNews getItemData() {
    return mItemData;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout params; with true, the row is
   * also added to root.
   */
  @NonNull
  public static ListItemInfoflowCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and passed through unchanged.
    return ViewDataBinding.<ListItemInfoflowCommunityBinding>inflateInternal(inflater, R.layout.list_item_infoflow_community, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * against.
   */
  @NonNull
  public static ListItemInfoflowCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemInfoflowCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with root null and attachToRoot false.
    return ViewDataBinding.<ListItemInfoflowCommunityBinding>inflateInternal(inflater, R.layout.list_item_infoflow_community, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_infoflow_community instead of inflating a new
   * one.
   */
  public static ListItemInfoflowCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemInfoflowCommunityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the shared bind is cast to this layout's binding type.
    return (ListItemInfoflowCommunityBinding)bind(component, view, R.layout.list_item_infoflow_community);
  }
}
