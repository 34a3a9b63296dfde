/*
 * Drives the main screen in Robolectric as a person would. The local server is started once,
 * preferences are set to what a run after the first one holds, the SDKs and the download service
 * are set up, and then the main activity is built. Each tab is clicked in turn and the pager's
 * page and the current fragment are checked. After that, the mine tab's menu button opens the
 * right-hand drawer and its settings entry starts the settings screen. Time on the main looper
 * moves only when the test advances it, through idle for short waits and frames where drawing
 * drives the motion.
 */
package com.fenvemex.hsbb.views;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.HostServices;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.hsbb.views.infoflow.InfoFlowFragment;
import com.fenvemex.hsbb.views.mine.SettingActivity;
import com.fenvemex.hsbb.views.mine.UserCenterFragment;
import com.fenvemex.hsbb.views.wifi.WifiFragment;
import com.fenvemex.hsbb.chat.ui.chatting.VideoFragment;
import com.syvovan.metro.module.sdk.MetroFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import stubserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's five tabs and its side drawer, as a person taps them. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Runs once before any test, so the server answers before the activity is built.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    /**
     * Runs everything the main looper has due within the next second of its clock, so work posted
     * by a click finishes before the assertions read the screen.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A second of the screen's frames: the looper runs and the window is drawn, as the drawer slides while drawn. */
    public static void frames(Activity activity) {
        // A decor view that has not been laid out is 0 by 0, and Bitmap.createBitmap throws on a
        // zero size, so each side is at least 1 pixel.
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888));
        // 60 steps of 17 ms make 1020 ms, about one second at 60 frames a second; drawing after
        // each step lets motion that advances as it is drawn move on.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            decor.draw(canvas);
        }
    }

    @Test
    public void tabsSwitchThePagesAndTheDrawerOpensTheSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Stores the current version code under guid_code and true under isShowProtocol, the
        // values a later run finds.
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        SharePreferenceManager.put(app, "isShowProtocol", true);
        // A later run: the protocol was accepted before, so the application's start sets up the SDKs.
        ThirdSdkUtil.initSDK(app);
        HostServices.bindDownloadService(app);
        // setup takes the activity through create, start and resume, so its views and pager exist
        // when it returns.
        HSMainActivity main = Robolectric.buildActivity(HSMainActivity.class, new Intent(app, HSMainActivity.class)).setup().get();
        idle();
        ViewPager pager = main.findViewById(R.id.pager_fragment);

        // The three arrays are read by the same index: a tab's layout id, the fragment class
        // expected to be current, and the pager page. The order differs for the last entry:
        // clicking main_btn_wifi_layout at i = 4 expects page 0 and a WifiFragment.
        int[] tabs = {R.id.main_btn_inflow_layout, R.id.main_btn_chat_layout, R.id.main_btn_card_layout,
                R.id.main_btn_user_layout, R.id.main_btn_wifi_layout};
        Class<?>[] shown = {InfoFlowFragment.class, VideoFragment.class, MetroFragment.class,
                UserCenterFragment.class, WifiFragment.class};
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(pages[i], pager.getCurrentItem());
            // The message is the fragment's simple name, so a failure shows which tab went wrong.
            assertTrue(shown[i].getSimpleName(), shown[i].isInstance(HSMainActivity.getCurrentFragment()));
        }

        // The "add a hobby" chip: its text begins after its icon, with a gap.
        android.widget.TextView hobby = (android.widget.TextView) ((android.view.ViewGroup) main.findViewById(R.id.user_hobby)).getChildAt(0);
        // getCompoundPaddingLeft adds the left padding, the left drawable's width and the drawable
        // padding, so being strictly greater than the first two means the gap is positive.
        assertTrue(hobby.isShown() && hobby.getCompoundPaddingLeft() > hobby.getPaddingLeft() + hobby.getCompoundDrawables()[0].getBounds().width());
        // The mine tab's menu button opens the side drawer; its settings entry opens the settings.
        main.findViewById(R.id.main_btn_user_layout).performClick();
        idle();
        DrawerLayout drawer = main.findViewById(R.id.drawerlayout);
        // The drawer starts closed, so the open state checked later comes from the menu click.
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        ArrayList<View> menu = new ArrayList<>();
        // The menu button is found by its content description, mine_menu; get(0) throws if nothing
        // matched.
        main.getWindow().getDecorView().findViewsWithText(menu, main.getString(R.string.mine_menu),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        menu.get(0).performClick();
        frames(main);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // Cleared so that getNextStartedActivity below returns the start caused by the settings
        // entry and nothing earlier.
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.img_setting).performClick();
        frames(main);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // The settings entry also closes the drawer again.
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }
}
