package com.fenvemex.hsbb.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.HostServices;
import com.fenvemex.hsbb.chat.ui.chatting.ChatActivity;
import com.fenvemex.hsbb.chat.ui.chatting.ChatUserCenterActivity;
import com.fenvemex.hsbb.chat.ui.chatting.ChatPerfectingInfoActivity;
import com.fenvemex.hsbb.chat.ui.chatting.MatchingAnimActivity;
import com.fenvemex.hsbb.chat.ui.chatting.MatchingFragment;
import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.common.utils.AccountManager;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.ImStore;
import stubserver.Data;
import stubserver.LocalServer;

/**
 * Matching with a chat partner, from the main screen's chat tab, whose pager holds the
 * matching page beside the forum: the server pairs the user with partners of the sex picked in
 * the filter, the cards show them and open a chat; a user without a birth date is asked to
 * complete the profile first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the matching button's picture has its pixels
public class MatchingJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    private Application app;
    private ActivityController<HSMainActivity> controller;

    @Before
    public void start() {
        app = CommonStart.start();
        // a later run: the launcher hands on to the main screen, the SDKs set up
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        SharePreferenceManager.put(app, "isShowProtocol", true);
    }

    @After
    public void logOut() throws Exception {
        AppStart.logOut();
    }

    /** A user of the server with the given birth date (null: none) and a hobby, logged in here before the start. */
    private void loggedIn(String userId, String birthDate) {
        AppStart.loggedIn(app, "139000000" + userId.substring(1), userId);
        JSONObject account = Data.byKey(Data.stored("chat-mine/users"), "userId", userId);
        account.put("birthDate", birthDate);
        account.put("hobbys", "3");
        User user = AccountManager.getInstance().getUser();
        user.setSex(1);
        user.setBirthDate(birthDate);
        user.setHobbys("3");
        AccountManager.getInstance().updateUser(user, false);
        WifiGlobalInfo.saveUserid(userId);
        ChatJobTest.imName(userId, "hs" + userId.substring(1));
    }

    /** The matching page: the chat tab of the main screen, then its matching tab. */
    private MatchingFragment openMatching() throws Exception {
        ThirdSdkUtil.initSDK(app);
        HostServices.bindDownloadService(app);
        controller = Robolectric.buildActivity(HSMainActivity.class, new Intent(app, HSMainActivity.class)).setup();
        HSMainActivity main = controller.get();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(com.fenvemex.hsbb.R.id.main_btn_chat_layout).performClick();
        View tab = HSMainActivity.getCurrentFragment().getView();
        ((TabLayout) tab.findViewById(R.id.chat_type_tab)).getTabAt(1).select();
        CommonStart.waitFor(() -> ((ViewPager) tab.findViewById(R.id.pager_chat)).getCurrentItem() == 1);
        Fragment page = null;
        for (Fragment f : HSMainActivity.getCurrentFragment().getChildFragmentManager().getFragments()) {
            page = f instanceof MatchingFragment ? f : page;
        }
        assertNotNull("the chat tab holds the matching page", page);
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.pager_chat)).getCurrentItem());
        return (MatchingFragment) page;
    }

    @Test
    public void theServerPairsTheUserWithPartners() throws Exception {
        loggedIn("u16", "1995-05-01");
        MatchingFragment page = openMatching();
        View root = page.getView();
        TextView button = root.findViewById(R.id.btn_matching);
        CommonStart.waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertTrue(button.getText().toString().contains("3"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_no_match).getVisibility());

        // only women: the filter's pop-up
        root.findViewById(R.id.txt_chat_screen).performClick();
        Field popup = MatchingFragment.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        ((PopupWindow) popup.get(page)).getContentView().findViewById(R.id.layout_screen_female).performClick();
        assertEquals("女", ((TextView) root.findViewById(R.id.txt_chat_screen)).getText().toString());

        button.performClick();
        CommonStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent anim = shadowOf(app).getNextStartedActivity();
        assertEquals(MatchingAnimActivity.class.getName(), anim.getComponent().getClassName());
        String partners = anim.getStringExtra(MatchingAnimActivity.STRANGERS_DATA);
        assertTrue(partners, partners.contains("Lin") && partners.contains("Zhao") && !partners.contains("Chen"));
        // the match screen shows the partners' tiles
        MatchingAnimActivity screen = Robolectric.buildActivity(MatchingAnimActivity.class, anim).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_picture_eight).getVisibility());

        // back from the animation: the cards, the best match first, one match less today
        controller.pause().resume();
        ViewPager cards = root.findViewById(R.id.vp_card);
        CommonStart.waitFor(() -> button.getText().toString().contains("2"));
        Bitmap bg = ((BitmapDrawable) button.getBackground()).getBitmap();
        assertTrue("the button's words readable", GroupEditJobTest.contrast(button.getCurrentTextColor(), bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2)) >= 3);
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertEquals(3, cards.getAdapter().getCount());
        assertEquals("1/3", ((TextView) root.findViewById(R.id.txt_pair_pos)).getText().toString());
        View first = cards.getChildAt(0);
        assertEquals("Lin", ((TextView) first.findViewById(R.id.txt_chat_pair_name)).getText().toString());
        assertEquals("73%", ((TextView) first.findViewById(R.id.txt_similarity)).getText().toString());

        // the card's chat button logs the user in to the IM and opens the chat with that partner
        ImStore.clear();
        first.findViewById(R.id.img_chat_dialogue).performClick();
        Intent chat = AppStart.next(app, ChatActivity.class);
        assertEquals("hs900101", chat.getStringExtra("targetId"));
        assertEquals("hs16", JMessageClient.getMyInfo().getUserName());

        // the card's text opens the partner's page: her head from the server's answer, and a chat
        first.findViewById(R.id.layout_pair_msg).performClick();
        ChatUserCenterActivity partner = Robolectric.buildActivity(ChatUserCenterActivity.class,
                AppStart.next(app, ChatUserCenterActivity.class)).setup().get();
        ImageView head = partner.findViewById(R.id.sdw_user_icon);
        CommonStart.waitFor(() -> head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() == R.drawable.icon_chat_sex_female);
        assertEquals(R.drawable.icon_chat_sex_female, shadowOf(head.getDrawable()).getCreatedFromResId());
        partner.findViewById(R.id.txt_go_chat).performClick();
        assertEquals("hs900101", AppStart.next(app, ChatActivity.class).getStringExtra("targetId"));
    }

    /**
     * The question on screen: the start's update check may put its own dialog over the page at
     * any moment, so the latest dialog need not be the one asked for.
     */
    static AlertDialog shownAlert() {
        AlertDialog shown = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown = dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : shown;
        }
        return shown;
    }

    @Test
    public void theLastMatchOfTheDayHidesTheButton() throws Exception {
        loggedIn("u18", "1990-01-01");
        JSONObject today = new JSONObject();
        today.put("userId", "u18");
        today.put("day", java.time.LocalDate.now().toString());
        today.put("count", 2); // two of the day's three matches used
        Data.stored("chat-mine/matches").add(today);
        MatchingFragment page = openMatching();
        TextView button = page.getView().findViewById(R.id.btn_matching);
        CommonStart.waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertTrue(button.getText().toString().contains("1"));
        button.performClick();
        CommonStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        AppStart.next(app, MatchingAnimActivity.class);
        controller.pause().resume();
        CommonStart.waitFor(() -> button.getVisibility() == View.GONE);
        assertEquals(View.GONE, button.getVisibility());

        // none left: a tap matches nobody more
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        CommonStart.waitFor(() -> ShadowToast.shownToastCount() > toasts); // its toast: none left today
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        assertEquals(3, today.getIntValue("count"));
    }

    @Test
    public void aUserWithoutBirthDateCompletesTheProfileFirst() throws Exception {
        ImStore.clear();
        loggedIn("u17", null);
        Data.byKey(Data.stored("chat-mine/users"), "userId", "u17").put("headUrl", "http://files.example/head/u17.png");
        MatchingFragment page = openMatching();
        TextView button = page.getView().findViewById(R.id.btn_matching);
        CommonStart.waitFor(() -> button.getVisibility() == View.VISIBLE);

        // asked once: "match now" anyway, which the server refuses until the profile is complete
        button.performClick();
        CommonStart.waitFor(() -> shownAlert() != null);
        shownAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CommonStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChatPerfectingInfoActivity profile = Robolectric.buildActivity(ChatPerfectingInfoActivity.class,
                AppStart.next(app, ChatPerfectingInfoActivity.class)).setup().get();

        // the profile: a birth date (what the date picker hands on) and a hobby from the server's list
        GridView hobbies = profile.findViewById(R.id.grid_chat_hobby);
        CommonStart.waitFor(() -> hobbies.getAdapter().getCount() > 0);
        profile.setBirthData("1996-03-08");
        hobbies.performItemClick(null, 4, 4);
        assertEquals("3,5", profile.getHobby());
        profile.findViewById(R.id.txt_complete).performClick();
        CommonStart.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertNotNull(AppStart.next(app, MatchingAnimActivity.class).getStringExtra(MatchingAnimActivity.STRANGERS_DATA));
        JSONObject account = Data.byKey(Data.stored("chat-mine/users"), "userId", "u17");
        assertEquals("1996-03-08", account.getString("birthDate"));
        assertEquals("1996-03-08", AccountManager.getInstance().getUser().getBirthDate());
    }
}
