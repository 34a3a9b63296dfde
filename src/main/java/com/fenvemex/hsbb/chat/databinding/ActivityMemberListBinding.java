/*
 * Holds the member list screen's views, its title bar binding and the GroupMemberListViewModel
 * slot, plus static factories. inflate and bind hand off to ViewDataBinding with
 * R.layout.activity_member_list, which builds the concrete subclass that fills these fields in its
 * constructor. Callers then supply the view model through setViewModel.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.ui.member.GroupMemberListViewModel;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Binding for the activity_member_list layout. Each field is a view from that layout.
 */
public abstract class ActivityMemberListBinding extends ViewDataBinding {
  @NonNull
  public final EditText editSearch;

  /**
   * No binding pass writes to this view, so the screen code fills and configures it directly.
   */
  @NonNull
  public final IndexableLayout indexLayout;

  @NonNull
  public final NewCommonBackLayoutBinding layoutTitle;

  /**
   * Null until setViewModel is called; getViewModel returns whatever was set last.
   */
  @Nullable
  protected GroupMemberListViewModel viewModel;

  /**
   * Stores the three references the subclass pulled from its bindings array. _localFieldCount is
   * how many observed objects the subclass tracks.
   */
  protected ActivityMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editSearch, IndexableLayout indexLayout, NewCommonBackLayoutBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSearch = editSearch;
    this.indexLayout = indexLayout;
    this.layoutTitle = layoutTitle;
  }

  /**
   * The subclass marks the view model dirty and requests a rebind here.
   */
  public abstract void setViewModel(@Nullable GroupMemberListViewModel ViewModel);

  @Nullable
  public GroupMemberListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the member list layout; component is passed through to the binding.
    return ViewDataBinding.<ActivityMemberListBinding>inflateInternal(inflater, R.layout.activity_member_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberListBinding>inflateInternal(inflater, R.layout.activity_member_list, null, false, component);
  }

  public static ActivityMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view tree inflated from activity_member_list.
    return (ActivityMemberListBinding)bind(component, view, R.layout.activity_member_list);
  }
}
