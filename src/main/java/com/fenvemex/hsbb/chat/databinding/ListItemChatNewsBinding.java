/*
 * Declares the binding contract for the list_item_chat_news layout: eight public view references
 * for a chat list row and a bindable ChatListItemViewModel. ListItemChatNewsBindingImpl extends
 * it, maps the views from its bindings array and implements setViewModel. The static inflate and
 * bind overloads here resolve the default component and delegate to ViewDataBinding with
 * R.layout.list_item_chat_news.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.ui.message.ChatListItemViewModel;
import com.fenvemex.hsbb.common.widget.RoundImageView;

public abstract class ListItemChatNewsBinding extends ViewDataBinding {
    /**
     * A RoundImageView from the project's widgets; the subclass feeds it a Bitmap through
     * setLocalRoundBitmap.
     */
    public final RoundImageView imgChatPhoto;

    public final ImageView imgNotRemind;

    /**
     * Typed as a plain View; the subclass finds it by id and binds nothing to it.
     */
    public final View lineView;

    /**
     * The root of the row and the target of both the click and the long-click commands.
     */
    public final RelativeLayout rlRootView;

    public final TextView txtChatMsg;

    public final TextView txtChatName;

    /**
     * Shows the message count, and the subclass makes it INVISIBLE when that count is empty.
     */
    public final TextView txtChatNewsRed;

    public final TextView txtChatTime;

    @Bindable
    protected ChatListItemViewModel mViewModel;

    /**
     * Views arrive in the same order as the fields; the subclass picks each one from its own slot
     * in the bindings array.
     */
    protected ListItemChatNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundImageView imgChatPhoto, ImageView imgNotRemind, View lineView,
        RelativeLayout rlRootView, TextView txtChatMsg, TextView txtChatName,
        TextView txtChatNewsRed, TextView txtChatTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgChatPhoto = imgChatPhoto;
        this.imgNotRemind = imgNotRemind;
        this.lineView = lineView;
        this.rlRootView = rlRootView;
        this.txtChatMsg = txtChatMsg;
        this.txtChatName = txtChatName;
        this.txtChatNewsRed = txtChatNewsRed;
        this.txtChatTime = txtChatTime;
    }

    public abstract void setViewModel(ChatListItemViewModel viewModel);

    public ChatListItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; the four-argument overload below does the work.
     */
    public static ListItemChatNewsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_chat_news, root,
     * attachToRoot, bindingComponent) 
     */
    @Deprecated
    public static ListItemChatNewsBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true, the inflated row is also added to root.
        return ViewDataBinding.<ListItemChatNewsBinding>inflateInternal(inflater, R.layout.list_item_chat_news, root, attachToRoot, bindingComponent);
    }

    public static ListItemChatNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_item_chat_news, null, false,
     * bindingComponent) 
     */
    @Deprecated
    public static ListItemChatNewsBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return ViewDataBinding.<ListItemChatNewsBinding>inflateInternal(inflater, R.layout.list_item_chat_news, null, false, bindingComponent);
    }

    public static ListItemChatNewsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, bindingComponent) 
     */
    @Deprecated
    public static ListItemChatNewsBinding bind(View view,
        Object bindingComponent) {
        // view must be the root inflated from list_item_chat_news for the cast to hold.
        return (ListItemChatNewsBinding)bind(bindingComponent, view, R.layout.list_item_chat_news);
    }
}
