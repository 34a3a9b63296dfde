package com.fenvemex.hsbb.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;
import stubserver.LocalServer;

/**
 * Chat with a user (job 14), opened as the pairing list opens it: a text sent shows in the
 * sender's chat and reaches the receiver's conversation list; a send that fails shows its error;
 * a user the server marked as blacklisted may not send.
 * The users are logged in to the IM service through its stand-in, as the app's chat login would.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    private final BasicCallback ignore = new BasicCallback() {
        @Override
        public void gotResult(int code, String desc) {
        }
    };

    @Before
    public void start() {
        CommonStart.start();
        ImStore.clear();
        JMessageClient.register("alice", "pw", ignore);
        JMessageClient.register("bob", "pw", ignore);
        JMessageClient.login("alice", "pw", ignore);
    }

    private ChatActivity open(String target) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("conv_title", target);
        intent.putExtra(ChatActivity.TARGET_ID, target);
        intent.putExtra(ChatActivity.TARGET_APP_KEY, "82b91c9eaf2601642d671976");
        intent.putExtra(ChatActivity.RECEIVEID_ID, "u-" + target);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private void send(ChatActivity activity, String text) {
        TextView input = activity.findViewById(R.id.et_chat);
        input.setText(text);
        activity.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void textReachesTheReceiver() throws Exception {
        ChatActivity activity = open("bob");
        send(activity, "hello bob");
        CommonStart.waitFor(() -> false);

        android.widget.ListView list = activity.findViewById(R.id.lv_chat);
        assertEquals(1, list.getAdapter().getCount());
        Message sent = (Message) list.getAdapter().getItem(0);
        assertEquals(MessageStatus.send_success, sent.getStatus());
        assertEquals("", ((TextView) activity.findViewById(R.id.et_chat)).getText().toString());

        JMessageClient.login("bob", "pw", ignore);
        List<Conversation> bobs = JMessageClient.getConversationList();
        assertEquals(1, bobs.size());
        assertEquals("alice", bobs.get(0).getTargetId());
        assertEquals(1, bobs.get(0).getUnReadMsgCnt());
        assertEquals("hello bob", ((TextContent) bobs.get(0).getLatestMessage().getContent()).getText());
    }

    @Test
    public void failedSendShowsItsError() throws Exception {
        ChatActivity activity = open("carol");
        send(activity, "anyone there?");
        CommonStart.waitFor(() -> ShadowToast.getLatestToast() != null);

        android.widget.ListView list = activity.findViewById(R.id.lv_chat);
        Message sent = (Message) list.getAdapter().getItem(0);
        assertEquals(MessageStatus.send_fail, sent.getStatus());
        assertEquals("target user not exist", ShadowToast.getTextOfLatestToast());
        View row = list.getAdapter().getView(0, null, list);
        TextView status = row.findViewById(R.id.jmui_send_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertNotNull(status.getText());
        assertTrue(status.getText().length() > 0);
    }

    @Test
    public void blacklistedUserMayNotSend() throws Exception {
        ChatActivity activity = open("bob");
        CommonStart.waitFor(() -> false);
        AppSettingUtil.getInstant().saveString(ChatActivity.USER_IS_BLACK, "你已被限制聊天");
        send(activity, "hello again");
        CommonStart.waitFor(() -> false);

        android.widget.ListView list = activity.findViewById(R.id.lv_chat);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("你已被限制聊天", ShadowToast.getTextOfLatestToast());
        assertEquals("hello again", ((TextView) activity.findViewById(R.id.et_chat)).getText().toString());
        JMessageClient.login("bob", "pw", ignore);
        assertTrue(JMessageClient.getConversationList().isEmpty());
    }
}
