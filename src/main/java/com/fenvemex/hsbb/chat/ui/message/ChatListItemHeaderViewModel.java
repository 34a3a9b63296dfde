/*
 * Builds the fixed top row of the conversation list from a possibly null conversation. Its title,
 * latest message text, time and unread count are copied into a ChatMsgItemBean once, at
 * construction. A tap opens ChatActivity on the assistant's id.
 */
package com.fenvemex.hsbb.chat.ui.message;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.fenvemex.hsbb.chat.entity.ChatMsgItemBean;
import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.common.base.MultiItemViewModel;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DateUtil;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * The first row of the conversation list: the assistant's conversation (empty when it has none).
 */
public class ChatListItemHeaderViewModel extends MultiItemViewModel<ChatMsgVIewModel> {
    public final Conversation conversation;
    public ObservableField<ChatMsgItemBean> msgItemBean = new ObservableField<>();

    /**
     * The target is the assistant's id whatever conversation was passed; the title comes from the
     * bean.
     */
    public BindingCommand click = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("conv_title", msgItemBean.get().getMsgName());
        bundle.putString(ChatActivity.TARGET_ID, ChatNewsFragment.ASSISTANT_ID);
        viewModel.startActivity(ChatActivity.class, bundle);
    });

    public ChatListItemHeaderViewModel(ChatMsgVIewModel viewModel, Conversation conversation) {
        super(viewModel);
        this.conversation = conversation;
        // With no conversation the row gets a default title and empty text, time and count.
        Message latest = conversation == null ? null : conversation.getLatestMessage();
        int unread = conversation == null ? 0 : conversation.getUnReadMsgCnt();
        // The values are read only here, so the row does not follow later messages unless a new
        // view model is built; an unread count of 0 gives an empty badge text.
        msgItemBean.set(new ChatMsgItemBean(conversation == null ? "小助手" : conversation.getTitle(),
                latest == null ? "" : ChatListItemViewModel.contentOf(latest),
                latest == null ? "" : new DateUtil(ContextManager.getAppContext(), latest.getCreateTime()).getTime(),
                unread > 0 ? String.valueOf(unread) : "", false));
    }
}
