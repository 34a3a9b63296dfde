/*
 * Declares the typed view references and the view-model slot of the conversation list screen, plus
 * the static entry points that inflate that layout or attach to it. Callers get an instance from
 * inflate or bind, which go through ViewDataBinding to build the concrete subclass for
 * activity_conversation_list. They then hand it a ConversationListViewModel through setViewModel.
 * The constructor only stores what the subclass found, and because the fields are final they stay
 * fixed for the binding's life.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.ui.member.ConversationListViewModel;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;

/**
 * Binding for the activity_conversation_list layout. Each field is a view from that layout.
 */
public abstract class ActivityConversationListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout layoutConversation;

  @NonNull
  public final TextView layoutDefault;

  @NonNull
  public final LinearLayout layoutSelectInfo;

  /**
   * The back/title bar is a nested binding, not a plain view, so its views are reached through
   * this object.
   */
  @NonNull
  public final NewCommonBackLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView textSelectCount;

  @NonNull
  public final TextView textSearchUser;

  /**
   * Holds the last view model given to setViewModel. It is null until then, and the subclass skips
   * its view-model bindings while it stays null.
   */
  @Nullable
  protected ConversationListViewModel viewModel;

  /**
   * _localFieldCount is how many observable objects the subclass can watch at once. The view
   * arguments arrive in the order the subclass pulls them out of its bindings array.
   */
  protected ActivityConversationListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSure, EditText editSearch, LinearLayout layoutConversation, TextView layoutDefault, LinearLayout layoutSelectInfo, NewCommonBackLayoutBinding layoutTitle, RecyclerView listView, TextView textSelectCount, TextView textSearchUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.editSearch = editSearch;
    this.layoutConversation = layoutConversation;
    this.layoutDefault = layoutDefault;
    this.layoutSelectInfo = layoutSelectInfo;
    this.layoutTitle = layoutTitle;
    this.listView = listView;
    this.textSelectCount = textSelectCount;
    this.textSearchUser = textSearchUser;
  }

  /**
   * The subclass also marks the view model dirty and asks for a rebind, so the views change on the
   * next pass, not during this call.
   */
  public abstract void setViewModel(@Nullable ConversationListViewModel ViewModel);

  @Nullable
  public ConversationListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand that fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_conversation_list and returns the binding built for it. component
    // is passed through to the binding.
    return ViewDataBinding.<ActivityConversationListBinding>inflateInternal(inflater, R.layout.activity_conversation_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is never attached; the caller adds getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConversationListBinding>inflateInternal(inflater, R.layout.activity_conversation_list, null, false, component);
  }

  public static ActivityConversationListBinding bind(@NonNull View view) {
    // Attaches a binding, using the default component, to a view tree already inflated from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConversationListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_conversation_list.
    return (ActivityConversationListBinding)bind(component, view, R.layout.activity_conversation_list);
  }
}
