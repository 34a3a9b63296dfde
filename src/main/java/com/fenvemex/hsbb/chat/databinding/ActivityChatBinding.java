/*
 * Gives typed, non-null references to the nine views of the activity_chat layout. It also offers
 * static entry points that inflate that layout or attach to a view tree already inflated from it.
 * The short inflate and bind overloads fetch the default binding component from DataBindingUtil
 * and pass it to the overloads that take one. Those overloads hand the layout id to
 * ViewDataBinding. Subclasses supply the resolved views through the protected constructor.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.views.ChatView;
import com.fenvemex.hsbb.chat.views.DropDownListView;
import com.fenvemex.hsbb.chat.views.XhsEmoticonsKeyBoard;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnChatSetting;

  @NonNull
  public final ChatView chatView;

  @NonNull
  public final XhsEmoticonsKeyBoard ekBar;

  @NonNull
  public final TextView jmuiGroupNumTv;

  @NonNull
  public final RelativeLayout jmuiMenuTitleBar;

  @NonNull
  public final ImageButton jmuiReturnBtn;

  @NonNull
  public final TextView jmuiTitle;

  @NonNull
  public final TextView layoutTopView;

  @NonNull
  public final DropDownListView lvChat;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. The
   * view arguments go straight into the final fields, so they must already be resolved from the
   * inflated tree.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnChatSetting, ChatView chatView, XhsEmoticonsKeyBoard ekBar,
      TextView jmuiGroupNumTv, RelativeLayout jmuiMenuTitleBar, ImageButton jmuiReturnBtn,
      TextView jmuiTitle, TextView layoutTopView, DropDownListView lvChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChatSetting = btnChatSetting;
    this.chatView = chatView;
    this.ekBar = ekBar;
    this.jmuiGroupNumTv = jmuiGroupNumTv;
    this.jmuiMenuTitleBar = jmuiMenuTitleBar;
    this.jmuiReturnBtn = jmuiReturnBtn;
    this.jmuiTitle = jmuiTitle;
    this.layoutTopView = layoutTopView;
    this.lvChat = lvChat;
  }

  /**
   * root supplies layout parameters for the inflated tree, and when attachToRoot is true it also
   * becomes the tree's parent.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  /**
   * Reuses or creates the binding for a view tree that was already inflated.
   */
  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from activity_chat or the cast fails at runtime.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
