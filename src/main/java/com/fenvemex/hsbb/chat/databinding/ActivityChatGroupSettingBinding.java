/*
 * Gives typed references to the views of the activity_chat_group_setting layout and holds the
 * ChatGroupSettingViewModel bound to it. Those views are an ImageView, a Button, a CheckBox, a
 * LinearLayout, seven TextViews and the included title bar as a NewCommonBackLayoutBinding. The
 * inflate and bind overloads resolve the layout id and the binding component, then return the
 * concrete binding. Setting the view model is left to the subclass, while getViewModel returns
 * what was stored.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.ui.setting.ChatGroupSettingViewModel;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;

public abstract class ActivityChatGroupSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAddPerson;

  @NonNull
  public final Button btnLeaveGroup;

  @NonNull
  public final CheckBox btnNoDisturb;

  @NonNull
  public final LinearLayout layoutGroupPerson;

  @NonNull
  public final NewCommonBackLayoutBinding layoutTitle;

  @NonNull
  public final TextView textGroupInfo;

  @NonNull
  public final TextView textGroupInfoTitle;

  @NonNull
  public final TextView textGroupName;

  @NonNull
  public final TextView textGroupNameContent;

  @NonNull
  public final TextView textGroupNotice;

  @NonNull
  public final TextView textGroupNoticeContent;

  @NonNull
  public final TextView textGroupNumber;

  /**
   * Null until a model is set; getViewModel returns it as stored.
   */
  @Bindable
  protected ChatGroupSettingViewModel viewModel;

  /**
   * Views arrive in the order the subclass resolves them from the inflated tree. _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected ActivityChatGroupSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnAddPerson, Button btnLeaveGroup, CheckBox btnNoDisturb,
      LinearLayout layoutGroupPerson, NewCommonBackLayoutBinding layoutTitle, TextView textGroupInfo,
      TextView textGroupInfoTitle, TextView textGroupName, TextView textGroupNameContent,
      TextView textGroupNotice, TextView textGroupNoticeContent, TextView textGroupNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPerson = btnAddPerson;
    this.btnLeaveGroup = btnLeaveGroup;
    this.btnNoDisturb = btnNoDisturb;
    this.layoutGroupPerson = layoutGroupPerson;
    this.layoutTitle = layoutTitle;
    // Links the included title binding to this one so its rebind requests and pending work are
    // handled through this binding.
    setContainedBinding(this.layoutTitle);
    this.textGroupInfo = textGroupInfo;
    this.textGroupInfoTitle = textGroupInfoTitle;
    this.textGroupName = textGroupName;
    this.textGroupNameContent = textGroupNameContent;
    this.textGroupNotice = textGroupNotice;
    this.textGroupNoticeContent = textGroupNoticeContent;
    this.textGroupNumber = textGroupNumber;
  }

  /**
   * Abstract so the concrete binding decides how a new model is stored and which expressions are
   * re-run.
   */
  public abstract void setViewModel(@Nullable ChatGroupSettingViewModel viewModel);

  @Nullable
  public ChatGroupSettingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityChatGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated tree is added
    // to it as a child.
    return ViewDataBinding.<ActivityChatGroupSettingBinding>inflateInternal(inflater, R.layout.activity_chat_group_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no layout parameters come from a parent.
    return ViewDataBinding.<ActivityChatGroupSettingBinding>inflateInternal(inflater, R.layout.activity_chat_group_setting, null, false, component);
  }

  public static ActivityChatGroupSettingBinding bind(@NonNull View view) {
    // Reuses or creates the binding for a view tree that was already inflated, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatGroupSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from activity_chat_group_setting, otherwise it fails at
    // runtime.
    return (ActivityChatGroupSettingBinding)bind(component, view, R.layout.activity_chat_group_setting);
  }
}
