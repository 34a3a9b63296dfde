package com.fenvemex.hsbb.chat.ui.member;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * 聊天会话列表适配器
 */
public class ConversationListAdapter extends BindingRecyclerViewAdapter<ConversationListItem> {

}
