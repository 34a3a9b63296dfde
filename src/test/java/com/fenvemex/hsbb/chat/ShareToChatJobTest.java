package com.fenvemex.hsbb.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.chat.ui.member.ConversationListActivity;
import com.fenvemex.hsbb.chat.ui.member.ConversationListViewModel;
import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.entity.ShareInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.api.BasicCallback;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing into a chat (job 14): the conversation picker lists the user's chats; the one picked
 * receives the shared link and its chat opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToChatJobTest {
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
        Conversation.createSingleConversation("bob");
    }

    @Test
    public void pickedConversationReceivesTheLink() throws Exception {
        ShareInfoBean share = new ShareInfoBean();
        share.setTitle("Line 3 opens");
        share.setDesc("New stations");
        share.setImgUrl("");
        share.setLinkUrl("ios://news/1;nfyg://1/news/1");
        share.setTag("news");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationListActivity.class);
        intent.putExtra("share", share);
        ConversationListActivity activity = Robolectric.buildActivity(ConversationListActivity.class, intent).setup().get();
        CommonStart.waitFor(() -> false);

        Field vm = activity.getClass().getSuperclass().getDeclaredField("viewModel");
        vm.setAccessible(true);
        ConversationListViewModel viewModel = (ConversationListViewModel) vm.get(activity);
        assertEquals(1, viewModel.userInfos.size());
        viewModel.userInfos.get(0).clickComand.execute();
        CommonStart.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bob", next.getStringExtra("targetId"));
        JMessageClient.login("bob", "pw", ignore);
        List<Conversation> bobs = JMessageClient.getConversationList();
        assertEquals(1, bobs.size());
        CustomContent link = (CustomContent) bobs.get(0).getLatestMessage().getContent();
        assertEquals("Line 3 opens", link.getStringValue("title"));
        assertEquals("nfyg://1/news/1", link.getStringValue("androidLinkUrl"));
    }
}
