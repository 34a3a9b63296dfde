/*
 * Wraps one IM conversation as a row of the conversation list. refresh reads the title, a preview
 * of the latest message, its time, the unread count and the no-disturb flag into msgItemBean,
 * which the row layout observes. The constructor calls refresh once and, for single chats only,
 * asks for the peer's avatar asynchronously into bitmapObservable. A tap builds the extras for
 * ChatActivity and starts it through the parent view model; a long press posts this row on the
 * parent's itemLongClickEvent, so the parent decides what to offer.
 */
package com.fenvemex.hsbb.chat.ui.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.entity.ChatMsgItemBean;
import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.common.base.MultiItemViewModel;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DateUtil;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

/**
 * One conversation of the conversation list: a tap opens the chat, a long press offers to
 * delete it or switch its reminders.
 */
public class ChatListItemViewModel extends MultiItemViewModel<ChatMsgVIewModel> {
    /**
     * May be null; refresh then leaves msgItemBean unset and no avatar is requested.
     */
    public final Conversation conversation;
    public ObservableField<ChatMsgItemBean> msgItemBean = new ObservableField<>();
    /**
     * Set only for single chats, by the avatar callback; group rows leave it null.
     */
    public ObservableField<Bitmap> bitmapObservable = new ObservableField<>();

    public BindingCommand click = new BindingCommand<>(() -> openChat());

    /**
     * Hands this row to the parent model; the row itself does not choose the actions a long press
     * offers.
     */
    public BindingCommand itemLongClick = new BindingCommand<>(() -> viewModel.itemLongClickEvent.setValue(this));

    public ChatListItemViewModel(ChatMsgVIewModel viewModel, Conversation conversation) {
        super(viewModel);
        this.conversation = conversation;
        refresh();
        if (conversation != null && conversation.getTargetInfo() instanceof UserInfo) {
            ((UserInfo) conversation.getTargetInfo()).getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int i, String s, Bitmap bitmap) {
                    // A non-zero result code means the avatar could not be fetched, so the app's
                    // default head picture is decoded and used instead.
                    bitmapObservable.set(i == 0 ? bitmap : BitmapFactory.decodeResource(
                            ContextManager.getAppContext().getResources(), R.drawable.app_head_big_img));
                }
            });
        }
    }

    /** Reads the conversation again into the row. */
    public void refresh() {
        if (conversation == null) {
            return;
        }
        Message latest = conversation.getLatestMessage();
        // A conversation without messages shows an empty preview and an empty time.
        String content = latest == null ? "" : contentOf(latest);
        if (conversation.getType() == ConversationType.group) {
            long gid = ((GroupInfo) conversation.getTargetInfo()).getGroupID();
            // Boolean.TRUE.equals treats a missing map entry as false; an @me mark wins over an
            // @all mark, so at most one prefix is added.
            if (Boolean.TRUE.equals(ChatNewsFragment.isAtMe.get(gid))) {
                content = "[有人@我]" + content;
            } else if (Boolean.TRUE.equals(ChatNewsFragment.isAtall.get(gid))) {
                content = "[@所有人]" + content;
            }
        }
        int unread = conversation.getUnReadMsgCnt();
        String time = latest == null ? "" : new DateUtil(ContextManager.getAppContext(), latest.getCreateTime()).getTime();
        // The unread badge text is set only when the count is above zero: 3 becomes "3", while 0
        // becomes "" so the badge stays empty.
        msgItemBean.set(new ChatMsgItemBean(conversation.getTitle(), content, time,
                unread > 0 ? String.valueOf(unread) : "", noDisturb(conversation)));
    }

    /**
     * True when the target group or user has no-disturb set to 1; any other target type counts as
     * not muted.
     */
    static boolean noDisturb(Conversation conversation) {
        Object target = conversation.getTargetInfo();
        if (target instanceof GroupInfo) {
            return ((GroupInfo) target).getNoDisturb() == 1;
        }
        return target instanceof UserInfo && ((UserInfo) target).getNoDisturb() == 1;
    }

    /**
     * Picks the preview by content type: text as it is, images as a localized label, custom
     * messages by their title field, and anything else as the enum name in brackets, e.g. a type
     * named voice becomes [voice].
     */
    static String contentOf(Message message) {
        if (message.getContentType() == ContentType.text) {
            return ((TextContent) message.getContent()).getText();
        }
        if (message.getContentType() == ContentType.image) {
            return ContextManager.getString(R.string.jmui_picture);
        }
        if (message.getContentType() == ContentType.custom) {
            return ((CustomContent) message.getContent()).getStringValue("title");
        }
        return "[" + message.getContentType().name() + "]";
    }

    private void openChat() {
        Bundle bundle = new Bundle();
        // Groups are opened by group id; other conversations by the user name and app key of the
        // target user.
        bundle.putString("conv_title", conversation.getTitle());
        if (conversation.getType() == ConversationType.group) {
            bundle.putLong("groupId", ((GroupInfo) conversation.getTargetInfo()).getGroupID());
        } else {
            UserInfo user = (UserInfo) conversation.getTargetInfo();
            bundle.putString(ChatActivity.TARGET_ID, user.getUserName());
            bundle.putString(ChatActivity.TARGET_APP_KEY, user.getAppKey());
        }
        viewModel.startActivity(ChatActivity.class, bundle);
    }
}
