package com.fenvemex.hsbb.views.wifi;

import static com.fenvemex.hsbb.views.wifi.WifiTabJobTest.row;
import static com.fenvemex.hsbb.views.wifi.WifiTabJobTest.texts;
import static com.fenvemex.hsbb.views.wifi.WifiTabJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.community.CommunityDetailActivity;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;
import com.fenvemex.hsbb.views.wifi.notice.NoticeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.LocalServer;

/**
 * From the app's start: a like on the Wi-Fi tab gives the post's author a message; the side
 * menu's messages list it and open the post, and list the activity and system notices under
 * their tabs. (One test in its class: ARouter, which opens a notice's page, keeps the first
 * start's application for good.)
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** The three tabs lie side by side; only the chosen one's indicator shows, under it, with a size. */
    private static void assertChosen(Activity screen, int chosen) {
        int[] tabs = {R.id.tv_act, R.id.tv_system, R.id.tv_msg_list};
        int[] marks = {R.id.view_act, R.id.view_system, R.id.view_msg_list};
        for (int i = 0; i < tabs.length; i++) {
            View tab = screen.findViewById(tabs[i]);
            View mark = screen.findViewById(marks[i]);
            assertTrue("side by side", i == 0 || (at(tab)[1] == at(screen.findViewById(tabs[i - 1]))[1]
                    && at(tab)[0] > at(screen.findViewById(tabs[i - 1]))[0]));
            assertEquals("indicator of tab " + i, tabs[i] == chosen, mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0);
            int middle = at(mark)[0] + mark.getWidth() / 2;
            assertTrue("under its tab", at(mark)[1] >= at(tab)[1] + tab.getHeight()
                    && middle > at(tab)[0] && middle < at(tab)[0] + tab.getWidth());
        }
    }

    @Test
    public void messagesListEachTabAndOpenTheirPages() throws Exception {
        Application app = AppStart.onMetroWifi("02:aa:bb:cc:e2:01");
        AppStart.loggedIn(app, "13900139000", "200001");
        HSMainActivity main = AppStart.start(app);
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof WifiFragment ? f.getView() : tab;
        }
        // the user likes a post on the tab: its author (this user) gets a message
        RecyclerView posts = tab.findViewById(R.id.community_list);
        waitFor("posts", () -> texts(posts).contains("早高峰的罗湖站"));
        row(posts, "早高峰的罗湖站").findViewById(R.id.user_zan).performClick();
        waitFor("liked", () -> ShadowToast.showedToast(app.getString(R.string.community_zan_success)));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened on its way
        }

        main.findViewById(R.id.layout_my_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, AppStart.next(app, NoticeActivity.class)).setup().get();
        RecyclerView list = notices.findViewById(R.id.notice_view);
        waitFor("community messages", () -> list.getVisibility() == View.VISIBLE && texts(list).contains("乘客|赞了你"));
        // a way back, and the messages' tab marked as chosen
        ImageView back = notices.findViewById(R.id.img_back);
        assertTrue(back.isShown() && back.getWidth() > 0 && back.getHeight() > 0 && back.getDrawable() != null);
        assertChosen(notices, R.id.tv_msg_list);
        row(list, "赞了你").performClick();
        assertEquals("501", AppStart.next(app, CommunityDetailActivity.class).getStringExtra(CommunityDetailActivity.COMMUNITYID));

        // the activity and system notices, each under its tab; an activity opens its page. (The
        // start asks for the city before it sets up ConnectSDK, so on a first start the city is
        // not known yet and the server sends the notices of no city.)
        assertEquals("", HsRegionManager.getAdCity());
        waitFor("activity notices", () -> texts(list).contains("新用户连接送流量")
                || !notices.findViewById(R.id.tv_act).performClick());
        row(list, "新用户连接送流量").performClick();
        waitFor("the page opens", () -> shadowOf(app).peekNextStartedActivity() != null); // ARouter's thread
        assertEquals("http://web.example/activity/new",
                ((HSNews) AppStart.next(app, NewsPageWLActivity.class).getSerializableExtra("data")).getLinkUrl());
        notices.findViewById(R.id.tv_system).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(list), texts(list).contains("欢迎使用地铁WiFi"));
        assertChosen(notices, R.id.tv_system);
        back.performClick();
        assertTrue(notices.isFinishing());
    }
}
