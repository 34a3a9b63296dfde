/*
 * Typed handle to one conversation-list row, holding a check box, a head image, a name and a
 * ConversationListItem variable. The concrete subclass implements setViewModel and writes the
 * protected field that getViewModel returns. The static methods inflate or bind
 * list_item_conversation_single through the data binding runtime.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.ui.member.ConversationListItem;

/**
 * Binding for the list_item_conversation_single layout. Each field is a view from that layout.
 */
public abstract class ListItemConversationSingleBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkSelect;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView textName;

  /**
   * Null until setViewModel receives a value; the getter returns it unchanged.
   */
  @Nullable
  protected ConversationListItem viewModel;

  /**
   * Takes the three views the subclass read from the mapped array; the local field count is passed
   * through to the base class.
   */
  protected ListItemConversationSingleBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkSelect, ImageView imgHead, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkSelect = checkSelect;
    this.imgHead = imgHead;
    this.textName = textName;
  }

  /**
   * The implementation marks the binding dirty and requests a rebind, so the views update on a
   * later frame rather than during this call.
   */
  public abstract void setViewModel(@Nullable ConversationListItem ViewModel);

  @Nullable
  public ConversationListItem getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ListItemConversationSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConversationSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the row is added to root, as LayoutInflater
    // does.
    return ViewDataBinding.<ListItemConversationSingleBinding>inflateInternal(inflater, R.layout.list_item_conversation_single, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConversationSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemConversationSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row comes back detached.
    return ViewDataBinding.<ListItemConversationSingleBinding>inflateInternal(inflater, R.layout.list_item_conversation_single, null, false, component);
  }

  public static ListItemConversationSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemConversationSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a list_item_conversation_single inflation.
    return (ListItemConversationSingleBinding)bind(component, view, R.layout.list_item_conversation_single);
  }
}
