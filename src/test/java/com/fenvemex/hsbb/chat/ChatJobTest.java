package com.fenvemex.hsbb.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.HostServices;
import com.fenvemex.hsbb.chat.entity.JMessageLogin;
import com.fenvemex.hsbb.chat.filter.HsEmojiFilter;
import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.chat.ui.chatting.ChatMapShowActivity;
import com.fenvemex.hsbb.chat.ui.chatting.ChatUserCenterActivity;
import com.fenvemex.hsbb.chat.ui.setting.ChatSettingActivity;
import com.fenvemex.hsbb.chat.ui.forum.TopicDetailsActivity;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.mine.MineStart;
import com.fenvemex.hsbb.views.mine.SettingActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.MapUtils;
import com.fenvemex.hsbb.views.mine.AccountActivity;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;
import stubserver.Data;
import stubserver.LocalServer;

/**
 * Chat with a user, from the main screen's forum tab as the program opens it (a post's
 * menu, "chat"): a text sent shows in the sender's chat and in the chat tab's conversation list,
 * and reaches the author's conversations; the author's answer, sent while this phone is away from
 * the IM, shows in the open chat at the app's next IM login, as do the messages that waited in a
 * chat that logs the user in itself; a send that fails shows its error; an emoticon key in a
 * text is found whole; a user the server marked as blacklisted may not send; a group's chat opened
 * before the IM login is through offers its settings once in; the user's own page has settings
 * (his account's profile); a place's navigation offers the map app installed.
 * The app logs its user in to the IM service (JMessageLogin, under the user's uid), registering
 * the user there first; test code logs the user in only to stand for a login that answers late.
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

    private Application app;

    @Before
    public void start() {
        app = CommonStart.start();
        ImStore.clear();
        // a later run: the launcher hands on to the main screen, the SDKs set up
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        SharePreferenceManager.put(app, "isShowProtocol", true);
        // logged in before the start: the SDKs' start asks the server for this device's user
        AppStart.loggedIn(app, "13900000014", "u14");
        imName("u14", "hs14");
        ThirdSdkUtil.initSDK(app);
        JMessageClient.init(app, true); // as the partners' phones set up the IM (the app's runs on a thread of its own)
        JMessageClient.register("bob", "pw", ignore);
        HostServices.bindDownloadService(app);
    }

    /** The IM user name (uid) of the server's user userId, which chats target, known here too. */
    static void imName(String userId, String uid) {
        Data.byKey(Data.stored("chat-mine/users"), "userId", userId).put("uid", uid);
        AccountManager.getInstance().getUser().setUid(uid);
    }

    @After
    public void logOut() throws Exception {
        AppStart.logOut();
    }

    /** The chat with target, opened over the main screen. */
    private ChatActivity open(String target) {
        Robolectric.buildActivity(HSMainActivity.class, new Intent(app, HSMainActivity.class)).setup();
        return chat(target);
    }

    /** The chat with target, opened over the screen that is open. */
    private ChatActivity chat(String target) {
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
    public void chatFromAForumPostReachesItsAuthor() throws Exception {
        JMessageClient.register("hs900001", "pw", ignore); // the author of the forum post
        ActivityController<HSMainActivity> controller = Robolectric.buildActivity(HSMainActivity.class, new Intent(app, HSMainActivity.class)).setup();
        HSMainActivity main = controller.get();
        main.findViewById(com.fenvemex.hsbb.R.id.main_btn_chat_layout).performClick();
        RecyclerView topics = HSMainActivity.getCurrentFragment().getView().findViewById(R.id.topic_list);
        CommonStart.waitFor(() -> topics.getChildCount() > 0);
        topics.getLayoutManager().findViewByPosition(0).performClick();
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView posts = topic.findViewById(R.id.recycler_comment);
        CommonStart.waitFor(() -> topic.getAdapter().getListData().size() > 0 && posts.getChildCount() > 1);
        assertEquals("Early Bird", topic.getAdapter().getListData().get(0).getNickName());

        // the post's menu: chat with its author
        posts.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_topic_more).performClick();
        CommonStart.waitFor(() -> MatchingJobTest.shownAlert() != null);
        android.widget.ListView items = MatchingJobTest.shownAlert().getListView();
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent chat = shadowOf(topic).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertEquals("hs14", JMessageClient.getMyInfo().getUserName());
        send(activity, "hello early bird");
        android.widget.ListView list = activity.findViewById(R.id.lv_chat);
        CommonStart.waitFor(() -> list.getAdapter().getCount() == 1);

        assertEquals(1, list.getAdapter().getCount());
        Message sent = (Message) list.getAdapter().getItem(0);
        assertEquals(MessageStatus.send_success, sent.getStatus());
        assertEquals("", ((TextView) activity.findViewById(R.id.et_chat)).getText().toString());

        // the author answers from his phone while this one is away from the IM; the answer comes
        // at the app's next IM login, into the open chat
        JMessageClient.logout();
        JMessageClient.login("hs900001", "pw", ignore);
        shadowOf(Looper.getMainLooper()).idle(); // his phone gets the greeting
        JMessageClient.sendMessage(JMessageClient.getSingleConversation("hs14").createSendMessage(new TextContent("see you at the gate")));
        JMessageClient.logout();
        EventBus.getDefault().post(new JMessageLogin(true));
        CommonStart.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("hs14", JMessageClient.getMyInfo().getUserName());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("see you at the gate", ((TextContent) ((Message) list.getAdapter().getItem(1)).getContent()).getText());

        // the chat's settings: the partner's row opens the partner's page, a man's head by the server
        activity.findViewById(R.id.btn_chat_setting).performClick();
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, AppStart.next(app, ChatSettingActivity.class)).setup().get();
        settings.findViewById(R.id.rl_user_name).performClick();
        ChatUserCenterActivity partner = Robolectric.buildActivity(ChatUserCenterActivity.class, AppStart.next(app, ChatUserCenterActivity.class)).setup().get();
        ImageView head = partner.findViewById(R.id.sdw_user_icon);
        CommonStart.waitFor(() -> head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() == R.drawable.icon_chat_sex_man);
        assertEquals(R.drawable.icon_chat_sex_man, shadowOf(head.getDrawable()).getCreatedFromResId());
        for (int id : new int[] {R.id.txt_nike_name, R.id.txt_age, R.id.txt_intrduce, R.id.txt_hobby}) {
            assertEquals("no placeholder where the page sets nothing", "", ((TextView) partner.findViewById(id)).getText().toString());
        }
        partner.findViewById(com.fenvemex.hsbb.common.R.id.common_back).performClick();
        assertTrue(partner.isFinishing());

        // back on the main screen, the chat tab's conversation list shows the chat
        controller.pause().resume();
        View tab = HSMainActivity.getCurrentFragment().getView();
        TabLayout tabs = tab.findViewById(R.id.chat_type_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) { // side by side within the page's width
            int x = at(tabs.getTabAt(i).view)[0] - at(tab)[0];
            assertTrue("tab " + i + " off the screen", x >= 0 && x + tabs.getTabAt(i).view.getWidth() <= tab.getWidth());
        }
        tabs.getTabAt(2).view.performClick();
        RecyclerView conversations = tab.findViewById(R.id.recycler_chat_news);
        CommonStart.waitFor(() -> conversations.getChildCount() > 1);
        View tabRow = tab.findViewById(R.id.layout_head);
        assertTrue("the first row under the tabs", at(conversations.getChildAt(0))[1] >= at(tabRow)[1] + tabRow.getHeight());
        View row = conversations.getLayoutManager().findViewByPosition(1);
        assertEquals("see you at the gate", ((TextView) row.findViewById(R.id.txt_chat_msg)).getText().toString());

        List<Conversation> theirs = ImStore.conversationsOf(ImStore.user("hs900001"));
        assertEquals(1, theirs.size());
        assertEquals("hs14", theirs.get(0).getTargetId());
        assertEquals(1, theirs.get(0).getUnReadMsgCnt());
        assertEquals("hello early bird", ((TextContent) theirs.get(0).getAllMessage().get(0).getContent()).getText());

        // logging out of the app (the side menu's settings) logs out of the IM too
        SettingActivity mine = MineStart.tapMenu(main, com.fenvemex.hsbb.R.id.img_setting, SettingActivity.class);
        mine.findViewById(com.fenvemex.hsbb.R.id.layout_quit_login).performClick();
        MineStart.idle();
        assertNull(JMessageClient.getMyInfo());
    }

    /**
     * Bob and dave write while this phone is away from the IM; bob's chat, opened over the chat
     * tab's messages, logs the user in: it shows bob's message once, and dave's comes to the tab.
     */
    @Test
    public void chatThatLogsInShowsTheMessagesThatWaited() throws Exception {
        JMessageClient.register("dave", "pw", ignore);
        HSMainActivity main = Robolectric.buildActivity(HSMainActivity.class, new Intent(app, HSMainActivity.class)).setup().get();
        EventBus.getDefault().post(new JMessageLogin(true));
        JMessageClient.logout();
        for (String partner : new String[] {"bob", "dave"}) {
            JMessageClient.login(partner, "pw", ignore);
            JMessageClient.sendMessage(Conversation.createSingleConversation("hs14").createSendMessage(new TextContent(partner + " is at the gate")));
            JMessageClient.logout();
        }
        main.findViewById(com.fenvemex.hsbb.R.id.main_btn_chat_layout).performClick();
        View tab = HSMainActivity.getCurrentFragment().getView();
        ((TabLayout) tab.findViewById(R.id.chat_type_tab)).getTabAt(2).view.performClick();
        RecyclerView conversations = tab.findViewById(R.id.recycler_chat_news);

        android.widget.ListView list = chat("bob").findViewById(R.id.lv_chat);
        CommonStart.waitFor(() -> list.getAdapter().getCount() > 0 && conversations.getChildCount() > 2);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("bob is at the gate", ((TextContent) ((Message) list.getAdapter().getItem(0)).getContent()).getText());
        View row = conversations.getLayoutManager().findViewByPosition(1);
        assertEquals("dave is at the gate", ((TextView) row.findViewById(R.id.txt_chat_msg)).getText().toString());
    }

    /**
     * A group's chat opened while the IM login it asks for is still under way: once the login is
     * through (here, right after the screen is built), it offers a member the group's settings.
     */
    @Test
    public void groupChatOpenedBeforeTheImLoginOffersItsSettings() throws Exception {
        JMessageClient.register("hs14", "u14", ignore);
        JMessageClient.login("bob", "pw", ignore);
        GroupInfo group = ImStore.createGroup("Line 3", "");
        JMessageClient.addGroupMembers(group.getGroupID(), java.util.Collections.singletonList("hs14"), ignore);
        JMessageClient.logout();
        new Handler(Looper.getMainLooper()).post(() -> JMessageClient.login("hs14", "u14", ignore));
        Intent intent = new Intent(app, ChatActivity.class).putExtra("conv_title", "Line 3").putExtra("groupId", group.getGroupID());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_chat_setting).getVisibility());
    }

    /** The user's own page (his head in a chat opens it): its settings open his account's profile. */
    @Test
    public void ownPageSettingsOpenTheAccountProfile() {
        Intent intent = new Intent(app, ChatUserCenterActivity.class).putExtra(ChatUserCenterActivity.TARGET_ID, "hs14");
        ChatUserCenterActivity page = Robolectric.buildActivity(ChatUserCenterActivity.class, intent).setup().get();
        page.findViewById(com.fenvemex.hsbb.common.R.id.common_right).performClick();
        AppStart.next(app, AccountActivity.class);
    }

    /** A place from a chat, on the map: navigation offers the map app installed and hands it the place. */
    @Test
    public void navigationOffersTheInstalledMapApp() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = MapUtils.PN_GAODE_MAP;
        shadowOf(app.getPackageManager()).installPackage(amap);
        Intent intent = new Intent(app, ChatMapShowActivity.class).putExtra("latitude", 22.54).putExtra("longitude", 114.11)
                .putExtra("locDesc", "罗湖站&深圳市罗湖区");
        ChatMapShowActivity map = Robolectric.buildActivity(ChatMapShowActivity.class, intent).setup().get();
        map.findViewById(R.id.btn_navigation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = map.getSupportFragmentManager().findFragmentByTag(ChatMapShowActivity.class.getSimpleName());
        dialog.getView().findViewById(R.id.map_amap).performClick();
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals(MapUtils.PN_GAODE_MAP, navigation.getPackage());
        assertTrue(navigation.getDataString().contains("dlat=22.54&dlon=114.11"));
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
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
    public void anEmoticonKeyInTheTextIsFoundWhole() {
        List<String> found = new java.util.ArrayList<>();
        HsEmojiFilter.spannableFilter(app, new SpannableString("hi hs_emoji_12"), "hi hs_emoji_12", 20,
                (context, text, path, size, start, end) -> found.add(path + "@" + start + "-" + end));
        assertEquals("[hs_emoji_12.gif@3-14]", found.toString());
    }

    /** A new chat is reported to the server though an earlier reported chat's id contains its id. */
    @Test
    public void aNewChatIsReportedThoughAnEarlierIdContainsItsId() throws Exception {
        JMessageClient.register("hs14", "u14", ignore);
        JMessageClient.login("hs14", "u14", ignore);
        String next = String.valueOf(Integer.parseInt(Conversation.createSingleConversation("dave").getId()) + 1);
        AppSettingUtil.getInstant().saveString("ChatReportRequest_IDS", "," + next + "0");
        chat("bob");
        CommonStart.waitFor(() -> AppSettingUtil.getInstant().readString("ChatReportRequest_IDS", "").endsWith("," + next));
        assertEquals("," + next + "0," + next, AppSettingUtil.getInstant().readString("ChatReportRequest_IDS", ""));
    }

    @Test
    public void blacklistedUserMayNotSend() throws Exception {
        ChatActivity activity = open("bob");
        // the chat's report to the server answered (it stores the reported chat)
        CommonStart.waitFor(() -> !AppSettingUtil.getInstant().readString("ChatReportRequest_IDS", "").isEmpty());
        AppSettingUtil.getInstant().saveString(ChatActivity.USER_IS_BLACK, "你已被限制聊天");
        send(activity, "hello again");
        CommonStart.waitFor(() -> ShadowToast.getLatestToast() != null);

        android.widget.ListView list = activity.findViewById(R.id.lv_chat);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("你已被限制聊天", ShadowToast.getTextOfLatestToast());
        assertEquals("hello again", ((TextView) activity.findViewById(R.id.et_chat)).getText().toString());
        assertTrue(ImStore.conversationsOf(ImStore.user("bob")).isEmpty());
    }
}
