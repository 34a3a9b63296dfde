/*
 * Handles clicks on chat notifications from the JMessage SDK: each click event's message is turned
 * into either a deep-link open or a ChatActivity launch. The constructor registers the instance
 * with JMessageClient, which then delivers each NotificationClickEvent to onEvent. onEvent finds
 * the conversation, fills a ChatActivity intent and clears the unread count. Messages from the
 * notice account are routed through ParseScheme using a URL taken from the text message's string
 * extras by getExtraUrl. All other messages start the intent. A statistics event is sent on each
 * path.
 */
package com.fenvemex.hsbb.chat.entity;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.HashMap;

public class NotificationClickEventReceiver {

    private Context mContext;

    /**
     * Registration happens here, so merely constructing an instance starts event delivery to
     * onEvent.
     */
    public NotificationClickEventReceiver(Context context) {
        mContext = context;
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(NotificationClickEvent event) {
        if (null == event) {
            return;
        }
        // A click event without a message does nothing at all, not even the statistics calls.
        Message msg = event.getMessage();
        if (null != msg) {
            String targetId = msg.getTargetID();
            String targetAppkey = msg.getFromAppKey();
            ConversationType conversationType = msg.getTargetType();
            Intent notificationIntent = new Intent(mContext, ChatActivity.class);
            Conversation mConv;
            // Single chats are keyed by user ID plus sender app key. Every other type is treated
            // as a group whose targetID is parsed as a long, e.g. "12345" becomes 12345L.
            if (conversationType == ConversationType.single) {
                mConv = JMessageClient.getSingleConversation(targetId, targetAppkey);
                notificationIntent.putExtra("targetId", targetId);
                notificationIntent.putExtra("targetAppKey", targetAppkey);
            } else {
                mConv = JMessageClient.getGroupConversation(Long.parseLong(targetId));
                notificationIntent.putExtra("groupId", Long.parseLong(targetId));
            }
            // When no local conversation exists, the intent carries no title and no unread count
            // is reset, but the click is still handled.
            if (null != mConv) {
                notificationIntent.putExtra("conv_title", mConv.getTitle());
                //标记为已读状态，该方法会清空会话未读数
                mConv.resetUnreadCount();
            }
            notificationIntent.putExtra("fromGroup", false);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Only the "notice_account_01" sender takes the deep-link path. In that branch the
            // prepared intent is not started, and the statistics "way" is "1" instead of "0".
            if (msg.getFromUser().getUserName().equals("notice_account_01")) {
                //jPush消息点击
                StatisticsManager.Builder()
                        .send
                                (ContextManager.getAppContext(),
                                        StatisticsEvenMgr.appchat_56,
                                        StatisticsManager.addExtParameter("way", "1"));
                // The URL is an empty string for non-text content or empty extras, and null when
                // the extras lack the key.
                String androidProtocolUrl = getExtraUrl(msg);

                //解析scheme
                ParseScheme.getInstance().parseUrl(mContext, androidProtocolUrl, "", 0);
            } else {
                //jiMessage点击
                StatisticsManager.Builder()
                        .send
                                (ContextManager.getAppContext(),
                                        StatisticsEvenMgr.appchat_56,
                                        StatisticsManager.addExtParameter("way", "0"));
                mContext.startActivity(notificationIntent);
            }
            // This second event, with way "2", is sent after either branch.
            StatisticsManager.Builder()
                    .send
                            (ContextManager.getAppContext(),
                                    StatisticsEvenMgr.appchat_12,
                                    StatisticsManager.addExtParameter("way", "2"));

        }
    }

    /**
     * Reads "androidProtocolUrl" from the string extras of a TextContent message and falls back to
     * an empty string.
     */
    private String getExtraUrl(Message msg) {
        String androidProtocolUrl = "";
        if ((msg.getContent() instanceof TextContent)) {
            HashMap map = (HashMap) ((TextContent) msg.getContent()).getStringExtras();
            if ((map != null) && (map.size() > 0)) {

                androidProtocolUrl = (String) map.get("androidProtocolUrl");
            }
        }
        return androidProtocolUrl;
    }
}
