/*
 * Declares the binding contract for the list_item_chat_news_head layout: seven public view
 * references for the header row and a bindable ChatListItemHeaderViewModel. Each inflate and bind
 * overload that takes no component fills in DataBindingUtil.getDefaultComponent() and delegates to
 * the overload that takes one, which passes R.layout.list_item_chat_news_head to ViewDataBinding.
 * setViewModel is abstract, so a concrete subclass must implement it together with the code that
 * updates the views.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.ui.message.ChatListItemHeaderViewModel;
import com.fenvemex.hsbb.common.widget.RoundImageView;

public abstract class ListItemChatNewsHeadBinding extends ViewDataBinding {
    /**
     * The view fields are public and final, fixed at construction, so callers reach the views
     * directly from the binding.
     */
    public final RoundImageView imgChatPhotoAssistant;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View lineView;

    public final RelativeLayout rlAssistant;

    public final TextView txtAssistangUnread;

    public final TextView txtChatMsgAssistant;

    public final TextView txtChatNameAssistant;

    public final TextView txtChatTimeAssistant;

    /**
     * Null until a subclass's setViewModel stores a value; getViewModel returns it without checks.
     */
    @Bindable
    protected ChatListItemHeaderViewModel mViewModel;

    /**
     * Views are stored exactly as passed, while the superclass receives the component, the root
     * and the count of observable slots.
     */
    protected ListItemChatNewsHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundImageView imgChatPhotoAssistant, View lineView, RelativeLayout rlAssistant,
        TextView txtAssistangUnread, TextView txtChatMsgAssistant, TextView txtChatNameAssistant,
        TextView txtChatTimeAssistant) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgChatPhotoAssistant = imgChatPhotoAssistant;
        this.lineView = lineView;
        this.rlAssistant = rlAssistant;
        this.txtAssistangUnread = txtAssistangUnread;
        this.txtChatMsgAssistant = txtChatMsgAssistant;
        this.txtChatNameAssistant = txtChatNameAssistant;
        this.txtChatTimeAssistant = txtChatTimeAssistant;
    }

    public abstract void setViewModel(ChatListItemHeaderViewModel viewModel);

    public ChatListItemHeaderViewModel getViewModel() {
        return mViewModel;
    }

    public static ListItemChatNewsHeadBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Default-component variant; it behaves like the four-argument overload called with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_chat_news_head, root,
     * attachToRoot, bindingComponent) 
     */
    @Deprecated
    public static ListItemChatNewsHeadBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true, the inflated header is also added to root.
        return ViewDataBinding.<ListItemChatNewsHeadBinding>inflateInternal(inflater, R.layout.list_item_chat_news_head, root, attachToRoot, bindingComponent);
    }

    public static ListItemChatNewsHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_chat_news_head, null,
     * false, bindingComponent) 
     */
    @Deprecated
    public static ListItemChatNewsHeadBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // No parent is passed, so the caller must add the returned root view to a container
        // itself.
        return ViewDataBinding.<ListItemChatNewsHeadBinding>inflateInternal(inflater, R.layout.list_item_chat_news_head, null, false, bindingComponent);
    }

    public static ListItemChatNewsHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, bindingComponent) 
     */
    @Deprecated
    public static ListItemChatNewsHeadBinding bind(View view,
        Object bindingComponent) {
        // view must be the root inflated from list_item_chat_news_head for the cast to succeed.
        return (ListItemChatNewsHeadBinding)bind(bindingComponent, view, R.layout.list_item_chat_news_head);
    }
}
