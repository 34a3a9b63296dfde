/*
 * Exposes the views of the activity_chat_group_edit layout, with the included title bar as its own
 * NewCommonBackLayoutBinding. It also holds the ChatGroupEditViewModel that the layout's
 * expressions read. Callers get an instance through an inflate or bind overload, which resolves
 * the layout id and the binding component, and then set the view model. The concrete subclass
 * decides what setting the model triggers, while getViewModel reads the stored field.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.ui.edit.ChatGroupEditViewModel;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.common.widget.ClearableEditText;

public abstract class ActivityChatGroupEditBinding extends ViewDataBinding {
  @NonNull
  public final ClearableEditText editGroupName;

  @NonNull
  public final EditText editGroupNotice;

  @NonNull
  public final RelativeLayout layoutEditNotice;

  @NonNull
  public final NewCommonBackLayoutBinding layoutTitle;

  @NonNull
  public final TextView textAdminEdit;

  @NonNull
  public final TextView textCount;

  /**
   * Stored by the subclass's setViewModel; null until a model has been set.
   */
  @Bindable
  protected ChatGroupEditViewModel viewModel;

  /**
   * Takes the title bar as an already-created child binding rather than a plain view.
   */
  protected ActivityChatGroupEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearableEditText editGroupName, EditText editGroupNotice, RelativeLayout layoutEditNotice,
      NewCommonBackLayoutBinding layoutTitle, TextView textAdminEdit, TextView textCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editGroupName = editGroupName;
    this.editGroupNotice = editGroupNotice;
    this.layoutEditNotice = layoutEditNotice;
    this.layoutTitle = layoutTitle;
    // Links the included title binding to this one so its rebind requests go through this binding
    // instead of running on their own.
    setContainedBinding(this.layoutTitle);
    this.textAdminEdit = textAdminEdit;
    this.textCount = textCount;
  }

  /**
   * In ActivityChatGroupEditBindingImpl this stores the model, marks it dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ChatGroupEditViewModel viewModel);

  @Nullable
  public ChatGroupEditViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityChatGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated tree is added
    // to it.
    return ViewDataBinding.<ActivityChatGroupEditBinding>inflateInternal(inflater, R.layout.activity_chat_group_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatGroupEditBinding>inflateInternal(inflater, R.layout.activity_chat_group_edit, null, false, component);
  }

  public static ActivityChatGroupEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatGroupEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from activity_chat_group_edit.
    return (ActivityChatGroupEditBinding)bind(component, view, R.layout.activity_chat_group_edit);
  }
}
