package com.fenvemex.hsbb.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.chat.ui.member.ConversationListActivity;
import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.entity.LinkPageBannerBean;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.common.web.NewsWeb;
import com.fenvemex.hsbb.common.web.NewsWebPresenter;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.sign.SignActivity;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.hsbb.views.wifi.WifiFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;
import stubserver.LocalServer;

/**
 * Sharing into a chat from the app's start: the Wi-Fi tab's sign-in banner, the sign
 * screen's rules page, whose script asks the share panel's in-app target ("站内好友",
 * ShareManager -> /chat/ConversationListActivity); the picker lists the user's chats, the one
 * picked receives the shared link and its chat opens, where the link reads as its title and a
 * tap opens its page; a picture the page shares is sent and opens the chat the same way. The
 * picker logs the user in to the IM (JMessageLogin), where an earlier run registered the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToChatJobTest {
    /** A news article's page, which the sign screen's rules page shares. */
    private static final String ARTICLE = "https://cms.example/news/A001.html";
    private final BasicCallback ignore = new BasicCallback() {
        @Override
        public void gotResult(int code, String desc) {
        }
    };
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void start() {
        app = AppStart.onMetroWifi("02:aa:bb:cc:dd:15");
    }

    @After
    public void logOut() throws Exception {
        AppStart.logOut();
    }

    @Test
    public void pickedConversationReceivesTheLink() throws Exception {
        AppStart.loggedIn(app, "13800138015", "u15");
        ChatJobTest.imName("u15", "hs15");
        AccountManager.getInstance().getUser().setSex(2);
        // an earlier run registered the user with the IM (the app passes the account's userId for
        // its password); bob wrote to the user from his phone
        ImStore.clear();
        JMessageClient.register("hs15", "u15", ignore);
        JMessageClient.register("bob", "pw", ignore);
        JMessageClient.login("bob", "pw", ignore);
        JMessageClient.sendMessage(Conversation.createSingleConversation("hs15").createSendMessage(new TextContent("hi")));
        JMessageClient.logout();
        HSMainActivity main = AppStart.start(app);

        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof WifiFragment ? f.getView() : tab;
        }
        ViewPager banners = tab.findViewById(com.fenvemex.hsbb.R.id.pager);
        View sign = null;
        for (long i = 0, end = System.currentTimeMillis() + 60_000; sign == null && System.currentTimeMillis() < end; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < banners.getChildCount(); c++) {
                Object bean = banners.getChildAt(c).getTag();
                if (bean instanceof LinkPageBannerBean && "每日签到领金币".equals(((LinkPageBannerBean) bean).getTitle())) {
                    sign = banners.getChildAt(c);
                }
            }
            if (sign == null && i % 10 == 9) {
                // The user swipes to the next banner (an ad may come first).
                banners.setCurrentItem(banners.getCurrentItem() + 1);
            }
        }
        sign.performClick();
        SignActivity signScreen = Robolectric.buildActivity(SignActivity.class, AppStart.next(app, SignActivity.class)).setup().get();
        signScreen.findViewById(com.fenvemex.hsbb.R.id.btn_sign_rule).performClick();
        CommonH5Activity page = Robolectric.buildActivity(CommonH5Activity.class, AppStart.next(app, CommonH5Activity.class)).setup().get();

        // the page's script: share this link to the app's own friends
        NewsWeb web = page.findViewById(com.fenvemex.hsbb.R.id.web_view);
        ViewGroup core = web.getmNewsWebCore(); // the X5 view over the system's web view
        android.webkit.WebView system = null;
        for (int i = 0; i < core.getChildCount(); i++) {
            system = core.getChildAt(i) instanceof android.webkit.WebView ? (android.webkit.WebView) core.getChildAt(i) : system;
        }
        NewsWebPresenter script = (NewsWebPresenter) ((ShadowWebView) Shadow.extract(system)).getJavascriptInterface("news");
        script.scriptShare(5, ARTICLE, "", "Line 3 opens", "New stations");
        shadowOf(Looper.getMainLooper()).idle();
        ConversationListActivity picker = Robolectric.buildActivity(ConversationListActivity.class,
                AppStart.next(app, ConversationListActivity.class)).setup().get();
        // the picker lists bob's chat: a tap on its row
        RecyclerView chats = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.layout_conversation)).getChildAt(0);
        CommonStart.waitFor(() -> chats.getChildCount() > 0);
        assertEquals(1, chats.getChildCount());
        assertTrue(chats.getChildAt(0).getHeight() > 0);
        chats.getChildAt(0).performClick();
        CommonStart.waitFor(picker::isFinishing);

        assertTrue(picker.isFinishing());
        Intent next = AppStart.next(app, ChatActivity.class);
        assertEquals("bob", next.getStringExtra("targetId"));
        assertEquals("hs15", JMessageClient.getMyInfo().getUserName());
        // the chat shows the shared link by its title; a tap opens its page
        android.widget.ListView messages = Robolectric.buildActivity(ChatActivity.class, next).setup().get().findViewById(R.id.lv_chat);
        CommonStart.waitFor(() -> messages.getAdapter().getCount() == 2);
        TextView shared = messages.getAdapter().getView(1, null, messages).findViewById(R.id.jmui_msg_content);
        assertEquals("Line 3 opens", shared.getText().toString());
        shared.performClick();
        assertEquals(ARTICLE, ((HSNews) AppStart.next(app, NewsPageWLActivity.class).getSerializableExtra("data")).getLinkUrl());

        // a picture the page shares goes the same way: sent to bob, whose chat opens on it
        script.scriptShareImg("5", "https://cms.example/uploads/jpg/photo2.jpg", 0);
        CommonStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ConversationListActivity again = Robolectric.buildActivity(ConversationListActivity.class,
                AppStart.next(app, ConversationListActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) ((ViewGroup) again.findViewById(R.id.layout_conversation)).getChildAt(0);
        CommonStart.waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        assertTrue(again.isFinishing());
        android.widget.ListView chat = Robolectric.buildActivity(ChatActivity.class, AppStart.next(app, ChatActivity.class)).setup().get().findViewById(R.id.lv_chat);
        CommonStart.waitFor(() -> chat.getAdapter().getCount() == 3);
        Message picture = (Message) chat.getAdapter().getItem(2);
        assertTrue(picture.getContent() instanceof ImageContent);
        assertEquals(MessageStatus.send_success, picture.getStatus());
        assertTrue(((TextView) chat.getAdapter().getView(2, null, chat).findViewById(R.id.jmui_msg_content)).getCompoundDrawables()[1] != null);

        // bob's phone gets the link and the picture at his login
        JMessageClient.logout();
        JMessageClient.login("bob", "pw", ignore);
        shadowOf(Looper.getMainLooper()).idle();
        List<Conversation> bobs = ImStore.conversationsOf(ImStore.user("bob"));
        assertEquals(1, bobs.size());
        assertTrue(bobs.get(0).getLatestMessage().getContent() instanceof ImageContent);
        CustomContent link = (CustomContent) bobs.get(0).getAllMessage().get(1).getContent();
        assertEquals("Line 3 opens", link.getStringValue("title"));
        assertEquals(ARTICLE, link.getStringValue("androidLinkUrl"));
    }
}
