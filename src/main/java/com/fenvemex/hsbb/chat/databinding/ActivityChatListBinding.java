/*
 * Base type for the conversation-list layout. It exposes the RecyclerView and the ChatMsgVIewModel
 * variable, and the implementation decides how setting that variable rebinds. The inflate and bind
 * factories pass the layout id to the binding library with the default component and return
 * whatever binding it makes for that layout. The deprecated overloads take the component
 * explicitly.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.ui.message.ChatMsgVIewModel;

/**
 * Binding for the activity_chat_list layout: the conversation list.
 */
public abstract class ActivityChatListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerChatNews;

  /**
   * Set only through setViewModel. getViewModel returns whatever was set last, which may be null.
   */
  @Nullable
  protected ChatMsgVIewModel viewModel;

  protected ActivityChatListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerChatNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerChatNews = recyclerChatNews;
  }

  /**
   * Implementations store the model and schedule a rebind, so the list is not shown before the
   * next binding pass.
   */
  public abstract void setViewModel(@Nullable ChatMsgVIewModel ViewModel);

  @Nullable
  public ChatMsgVIewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatListBinding>inflateInternal(inflater, R.layout.activity_chat_list, root, attachToRoot, component);
  }

  public static ActivityChatListBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_chat_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChatListBinding)bind(component, view, R.layout.activity_chat_list);
  }
}
