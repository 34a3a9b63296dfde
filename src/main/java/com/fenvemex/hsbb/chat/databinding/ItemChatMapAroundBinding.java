/*
 * Declares the binding contract for the item_chat_map_around layout: one public ImageView,
 * selectFlag, and a bindable ChatMapItemViewModel. The inflate and bind overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and route to the overloads that take
 * one. Those pass R.layout.item_chat_map_around to ViewDataBinding. ItemChatMapAroundBindingImpl
 * extends this class and supplies setViewModel and the view updates.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.ui.chatting.ChatMapItemViewModel;

public abstract class ItemChatMapAroundBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the bindings array supplied by the subclass.
     */
    public final ImageView selectFlag;

    /**
     * Written only by the subclass's setViewModel; getViewModel returns it as is, and it is null
     * until set.
     */
    @Bindable
    protected ChatMapItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass can register listeners on.
     */
    protected ItemChatMapAroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView selectFlag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectFlag = selectFlag;
    }

    public abstract void setViewModel(ChatMapItemViewModel viewModel);

    public ChatMapItemViewModel getViewModel() {
        return mViewModel;
    }

    public static ItemChatMapAroundBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_chat_map_around, root,
     * attachToRoot, bindingComponent) 
     */
    @Deprecated
    public static ItemChatMapAroundBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true, the inflated layout is also added to root.
        return ViewDataBinding.<ItemChatMapAroundBinding>inflateInternal(inflater, R.layout.item_chat_map_around, root, attachToRoot, bindingComponent);
    }

    public static ItemChatMapAroundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_chat_map_around, null, false,
     * bindingComponent) 
     */
    @Deprecated
    public static ItemChatMapAroundBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // No parent is given, so the caller must attach the returned root view to a container
        // itself.
        return ViewDataBinding.<ItemChatMapAroundBinding>inflateInternal(inflater, R.layout.item_chat_map_around, null, false, bindingComponent);
    }

    public static ItemChatMapAroundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, bindingComponent) 
     */
    @Deprecated
    public static ItemChatMapAroundBinding bind(View view,
        Object bindingComponent) {
        // view is expected to be the root of an item_chat_map_around layout; the cast assumes the
        // lookup yields this binding type.
        return (ItemChatMapAroundBinding)bind(bindingComponent, view, R.layout.item_chat_map_around);
    }
}
