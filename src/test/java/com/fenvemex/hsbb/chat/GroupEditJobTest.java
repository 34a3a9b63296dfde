/*
 * Exercises group chat from the main screen's chat tab, with a local stub server and the IM calls.
 * Each test starts the app, logs in user u15, registers IM user bob, builds the main screen, has
 * the app log its user in to the IM, and creates a group with bob added. asBob swaps the IM login
 * to bob for a block and back. messages() has bob post to the group, opens the chat tab's third
 * page and waits for the list to show the group at position 1. The helpers compute WCAG contrast,
 * find a view by its exact text, and pick items in the long-press menu.
 */
package com.fenvemex.hsbb.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.HostServices;
import com.fenvemex.hsbb.chat.entity.JMessageLogin;
import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.chat.ui.chatting.VideoFragment;
import com.fenvemex.hsbb.chat.ui.edit.ChatGroupEditActivity;
import com.fenvemex.hsbb.chat.ui.member.GroupMemberListActivity;
import com.fenvemex.hsbb.chat.ui.message.ChatNewsFragment;
import com.fenvemex.hsbb.chat.ui.setting.ChatGroupSettingActivity;
import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;

import com.google.android.material.tabs.TabLayout;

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

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.api.BasicCallback;
import stubserver.LocalServer;

/**
 * Group chats, from the main screen's chat tab, whose pager holds the conversation list
 * (ChatNewsFragment): a new message shows in the open list, the group's row opens its chat, a
 * text sent reaches the other members, the group settings rename it (owner only) and list its
 * members; a long press on the row silences or deletes the conversation; the messages page's own
 * entry opens the main screen on the chat tab.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupEditJobTest {

    /**
     * Runs once for the class, so every test talks to the same stub server.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    /**
     * Result codes are dropped; tests check outcomes through ImStore, the views or toasts instead.
     */
    private final BasicCallback ignore = new BasicCallback() {
        @Override
        public void gotResult(int code, String desc) {
        }
    };
    /**
     * Set in start; memberMayNotRename replaces it with a group that bob creates.
     */
    private GroupInfo group;
    private Application app;
    private HSMainActivity main;

    @Before
    public void start() {
        app = CommonStart.start();
        ImStore.clear();
        // bob must exist before asBob can log him in.
        JMessageClient.register("bob", "pw", ignore);
        // a later run: the launcher hands on to the main screen, the SDKs set up
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        SharePreferenceManager.put(app, "isShowProtocol", true);
        // u15's IM name is set to hs15 on the next line, and the member list test expects to find
        // hs15.
        AppStart.loggedIn(app, "13900000015", "u15");
        ChatJobTest.imName("u15", "hs15");
        ThirdSdkUtil.initSDK(app);
        HostServices.bindDownloadService(app);
        main = Robolectric.buildActivity(HSMainActivity.class, new Intent(app, HSMainActivity.class)).setup().get();
        // the app logs its user in to the IM, as its chat screens ask for it (JMessageLogin)
        EventBus.getDefault().post(new JMessageLogin(true));
        // Created after the JMessageLogin post, while the app's user is logged in; the rename test
        // relies on this user being the owner.
        group = ImStore.createGroup("Line 3 riders", "");
        // The group now has two members, the user and bob, which is the count of 2 the settings
        // page is expected to show.
        JMessageClient.addGroupMembers(group.getGroupID(), Collections.singletonList("bob"), ignore);
    }

    /** bob on his own phone (logged in there while he acts); then this phone's app logs its user in again. */
    private void asBob(Runnable act) {
        // Logging out first makes the following login a real switch of identity.
        JMessageClient.logout();
        JMessageClient.login("bob", "pw", ignore);
        act.run();
        // Posting JMessageLogin makes the app log its user back in, and that is when messages bob
        // sent reach this user.
        JMessageClient.logout();
        EventBus.getDefault().post(new JMessageLogin(true));
    }

    @After
    public void logOut() throws Exception {
        AppStart.logOut();
    }

    /** The contrast ratio of two colours (WCAG 2). */
    static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        // Example: white on black gives luminance 1 and 0, so (1 + 0.05) / (0 + 0.05) = 21, the
        // maximum; equal colours give 1. The tests require at least 3.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        double sum = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        int[] parts = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            // Each channel is scaled to 0..1 and linearised: 255 gives 1, 0 gives 0. Because the
            // weights sum to 1, white's luminance is exactly 1.
            double c = parts[i] / 255.0;
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /** The view under root whose text is the given string. */
    private static View withText(View root, String text) {
        // Depth-first search in child order that returns the first view whose full text is equal;
        // it returns null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void rename(ChatGroupEditActivity activity, String name) throws Exception {
        ((EditText) activity.findViewById(R.id.edit_group_name)).setText(name);
        // The right-hand button of the title bar submits the name.
        activity.findViewById(com.fenvemex.hsbb.common.R.id.common_right).performClick();
        // Any toast ends the wait, so both the success path and the refusal path return here.
        CommonStart.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    /** The main screen's chat tab, its "消息" (messages) page, once it lists the group's conversation. */
    private RecyclerView messages() throws Exception {
        // bob greets the group: its conversation is in the user's list
        asBob(() -> JMessageClient.sendMessage(Conversation.createGroupConversation(group.getGroupID()).createSendMessage(new TextContent("morning all"))));
        // Clears the queue so that later peeks see only activities started by this flow.
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(com.fenvemex.hsbb.R.id.main_btn_chat_layout).performClick();
        View tab = HSMainActivity.getCurrentFragment().getView();
        ((TabLayout) tab.findViewById(R.id.chat_type_tab)).getTabAt(2).select();
        // Tab index 2 is the messages page.
        RecyclerView list = tab.findViewById(R.id.recycler_chat_news);
        // The row at position 0 is another entry, the assistant's row by the deletion test, so
        // more than one child means the group's row is at position 1.
        CommonStart.waitFor(() -> list.getChildCount() > 1);
        return list;
    }

    /** The messages page's own entry (ChatNewsFragment.start) opens the main screen on its chat tab. */
    @Test
    public void theMessagesPageEntryOpensTheMainScreenOnTheChatTab() throws Exception {
        // Clears the queue, otherwise AppStart.next could pick up an earlier start of
        // HSMainActivity.
        shadowOf(app).clearNextStartedActivities();
        ChatNewsFragment.start(main, 1);
        AppStart.next(app, HSMainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HSMainActivity.getCurrentFragment() instanceof VideoFragment);
    }

    @Test
    public void theGroupChatOpensFromTheChatTab() throws Exception {
        RecyclerView list = messages();
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Line 3 riders", ((TextView) row.findViewById(R.id.txt_chat_name)).getText().toString());
        // One unread message from bob gives a badge of 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.txt_chat_news_red)).getText().toString());

        // bob writes again: the user's phone gets it at the user's login and the open list shows it
        asBob(() -> JMessageClient.sendMessage(JMessageClient.getGroupConversation(group.getGroupID()).createSendMessage(new TextContent("line 3 is late"))));
        // Rows are re-bound on update, so the view at position 1 is fetched again inside the wait.
        CommonStart.waitFor(() -> "2".equals(((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.txt_chat_news_red)).getText().toString()));
        row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("2", ((TextView) row.findViewById(R.id.txt_chat_news_red)).getText().toString());
        assertEquals("line 3 is late", ((TextView) row.findViewById(R.id.txt_chat_msg)).getText().toString());

        // the row opens the group's chat, where a text reaches bob
        row.performClick();
        CommonStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // AppStart.next returns the next started intent for that class; the activity is built from
        // it.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, AppStart.next(app, ChatActivity.class)).setup().get();
        ((TextView) chat.findViewById(R.id.et_chat)).setText("see you on the 8:05");
        chat.findViewById(R.id.btn_send).performClick();
        // An empty block: bob only logs in, which delivers the user's text to him.
        asBob(() -> { }); // bob's phone gets it at his login
        Conversation bobs = ImStore.groupConversation(ImStore.user("bob"), group.getGroupID(), false);
        // Three messages: bob's two and the user's reply.
        CommonStart.waitFor(() -> bobs.getAllMessage().size() == 3);
        assertEquals("see you on the 8:05", ((TextContent) bobs.getLatestMessage().getContent()).getText());

        // the group's settings: the owner renames it
        chat.findViewById(R.id.btn_chat_setting).performClick();
        CommonStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChatGroupSettingActivity settings = Robolectric.buildActivity(ChatGroupSettingActivity.class,
                AppStart.next(app, ChatGroupSettingActivity.class)).setup().get();
        View root = settings.findViewById(android.R.id.content);
        // Group info loads asynchronously; the member count text appears once it is loaded.
        CommonStart.waitFor(() -> withText(root, settings.getString(R.string.chat_group_member_count, 2)) != null);
        TextView title = settings.findViewById(com.fenvemex.hsbb.common.R.id.common_title);
        // This expects the title bar's background to be a plain ColorDrawable.
        int bar = ((ColorDrawable) settings.findViewById(com.fenvemex.hsbb.common.R.id.layout_title).getBackground()).getColor();
        assertTrue("title readable on its bar", contrast(title.getCurrentTextColor(), bar) >= 3);
        withText(root, settings.getString(R.string.chat_group_setting_name)).performClick();
        CommonStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChatGroupEditActivity edit = Robolectric.buildActivity(ChatGroupEditActivity.class,
                AppStart.next(app, ChatGroupEditActivity.class)).setup().get();
        // The name edit page must keep the notice editor hidden.
        assertFalse("the notice editor on the name's page", edit.findViewById(R.id.layout_edit_notice).isShown());
        rename(edit, "Line 3 commuters");
        assertEquals("Line 3 commuters", ImStore.group(group.getGroupID()).getGroupName());
        // A successful rename closes the edit page.
        assertTrue(edit.isFinishing());

        // and lists its members
        withText(root, settings.getString(R.string.chat_group_member_count, 2)).performClick();
        CommonStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        GroupMemberListActivity members = Robolectric.buildActivity(GroupMemberListActivity.class,
                AppStart.next(app, GroupMemberListActivity.class)).setup().get();
        View names = members.findViewById(android.R.id.content);
        CommonStart.waitFor(() -> withText(names, "bob") != null);
        assertTrue(withText(names, "hs15") != null && withText(names, "bob") != null);
    }

    @Test
    public void anAtSignOpensTheMemberPickerOnceAfterTheSettings() throws Exception {
        RecyclerView list = messages();
        list.getLayoutManager().findViewByPosition(1).performClick();
        CommonStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The controller is kept so that the chat can be paused and resumed as if the user
        // returned from settings.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, AppStart.next(app, ChatActivity.class)).setup();
        ChatActivity chat = controller.get();
        // to the group's settings and back: the chat rebuilds its screen
        chat.findViewById(R.id.btn_chat_setting).performClick();
        // Takes the settings start off the queue.
        AppStart.next(app, ChatGroupSettingActivity.class);
        // The resume rebuilds the chat screen, which could attach a second text watcher.
        controller.pause().resume();
        shadowOf(app).clearNextStartedActivities();
        ((EditText) chat.findViewById(R.id.et_chat)).setText("@");
        // This takes the first picker start; any start still queued means the picker opened twice.
        AppStart.next(app, GroupMemberListActivity.class);
        assertNull("the member picker opened twice", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aLongPressSilencesOrDeletesTheConversation() throws Exception {
        RecyclerView list = messages();
        list.getLayoutManager().findViewByPosition(1).performLongClick();
        CommonStart.waitFor(() -> menu() != null);
        // Menu item 0 turns reminders off, and the group's noDisturb becomes 1.
        choose(0); // the reminders off
        assertEquals(1, ImStore.group(group.getGroupID()).getNoDisturb());
        // The row re-binds, so the not-remind icon is looked up fresh inside the wait.
        CommonStart.waitFor(() -> list.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_not_remind).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_not_remind).getVisibility());

        list.getLayoutManager().findViewByPosition(1).performLongClick();
        CommonStart.waitFor(() -> menu() != null);
        choose(1); // delete
        CommonStart.waitFor(() -> list.getChildCount() == 1);
        // After the deletion only the assistant's row remains, in both the views and the adapter.
        assertEquals(1, list.getAdapter().getItemCount()); // the assistant's row alone
        assertEquals(null, JMessageClient.getGroupConversation(group.getGroupID()));
    }

    /** The long-press menu on screen (the start's update check may show its own dialog too). */
    private static androidx.appcompat.app.AlertDialog menu() {
        // Keeps the last dialog in shown order that is a showing appcompat AlertDialog; it returns
        // null when there is none.
        androidx.appcompat.app.AlertDialog shown = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown = dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()
                    ? (androidx.appcompat.app.AlertDialog) dialog : shown;
        }
        return shown;
    }

    private static void choose(int item) {
        ListView items = menu().getListView();
        // Builds the row view through the adapter and clicks it, using the position as both the
        // position and the id.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    }

    @Test
    public void memberMayNotRename() throws Exception {
        // bob's group, in which the user is a plain member
        asBob(() -> {
            // Reassigning group inside asBob makes bob the owner, and the user is added as a plain
            // member.
            group = ImStore.createGroup("Line 3 riders", "");
            JMessageClient.addGroupMembers(group.getGroupID(), Collections.singletonList("hs15"), ignore);
        });
        // The edit page is opened directly with the name-edit extras, skipping the settings
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatGroupEditActivity.class);
        intent.putExtra(ChatGroupEditActivity.BUNDLE_KEY_TYPE, ChatGroupEditActivity.EDIT_TYPE_GROUP_NAME);
        intent.putExtra(ChatGroupEditActivity.BUNDLE_KEY_GROUP_ID, group.getGroupID());
        intent.putExtra(ChatGroupEditActivity.BUNDLE_KEY_CONTENT, group.getGroupName());
        ChatGroupEditActivity activity = Robolectric.buildActivity(ChatGroupEditActivity.class, intent).setup().get();
        rename(activity, "Bob's group");

        // The refused rename leaves the name unchanged, shows the failure toast, and keeps the
        // page open.
        assertEquals("Line 3 riders", ImStore.group(group.getGroupID()).getGroupName());
        assertEquals("修改群名称失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
