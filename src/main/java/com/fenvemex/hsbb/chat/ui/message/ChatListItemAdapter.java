package com.fenvemex.hsbb.chat.ui.message;

import com.fenvemex.hsbb.common.base.MultiItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * The rows of the conversation list.
 */
public class ChatListItemAdapter extends BindingRecyclerViewAdapter<MultiItemViewModel> {
}
