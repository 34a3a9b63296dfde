package com.fenvemex.hsbb.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.fragments.UserCenterFragment;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.infoflow.views.widget.PtrHtFrameLayout;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.Points;
import com.melnera.activity.ContentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.LocalServer;

/**
 * The old user center's screens that the main screen opens by their nfyg://1/ links, with a user
 * logged in and the server stand-in answering the old metro Wi-Fi API: the points log (all entries
 * and the points obtained, paged) and the member center with its level and lottery.
 */
@RunWith(RobolectricTestRunner.class)
public class OldUserCenterJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once before any test in the class, and shared by all of them.
        LocalServer.start();
    }

    @After
    public void logOut() throws Exception {
        // Runs after each test, so one test's login never carries into the next.
        AppStart.logOut();
    }

    private static <T> T open(Application app, HSMainActivity main, Class<T> screen, String query) {
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + screen.getName() + query, "");
        Intent started = AppStart.next(app, screen);
        // The raw Class cast and the unchecked cast to T let one helper build any screen type.
        return (T) Robolectric.buildActivity((Class) screen, started).setup().get();
    }

    /**
     * Does not assert: on a timeout after 60 s it just returns, and the caller's next assertion
     * reports the failure. Each round sleeps 50 ms of real time and then runs 50 ms of main-looper
     * tasks.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The server's answers come on other threads: each round waits for them too.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static HSMainActivity startLoggedIn(Application app) {
        AppStart.loggedIn(app, "13800000152", "100152");
        return AppStart.start(app);
    }

    @Test
    public void thePointsLogListsTheUsersEntriesByKindAndLoadsMoreOnAPullUp() throws Exception {
        Application app = AppStart.onMetroWifi("02:00:00:00:0e:02");
        HSMainActivity main = startLoggedIn(app);

        MyPonitActivity points = open(app, main, MyPonitActivity.class, "?beans=120");
        assertEquals("120", ((TextView) points.findViewById(R.id.galaxy_beans_count)).getText().toString());
        // Its back and help sit in the title row above the tabs.
        int[] back = new int[2];
        int[] tabs = new int[2];
        points.findViewById(R.id.common_back).getLocationInWindow(back);
        points.findViewById(R.id.my_pager_slide).getLocationInWindow(tabs);
        assertTrue(points.findViewById(R.id.img_qus).isShown() && back[1] < tabs[1]);
        // The pager holds the first two pages: every entry, and the points obtained.
        ListView all = (ListView) points.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        ListView obtained = (ListView) points.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listView);
        waitFor(() -> all.getCount() > 0 && obtained.getCount() > 0);

        // A full first page is ten entries, and the obtained list holds only the eight gains.
        assertEquals(10, all.getCount());
        assertEquals("签到", ((Points) all.getItemAtPosition(0)).getName());
        assertEquals("-30", ((Points) all.getItemAtPosition(1)).getPointNum());
        assertEquals(8, obtained.getCount());
        for (int i = 0; i < obtained.getCount(); i++) {
            assertTrue(((Points) obtained.getItemAtPosition(i)).getPointNum().startsWith("+"));
        }

        // A pull up at the end of a full page asks for the next one.
        PtrHtFrameLayout frame = points.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.store_house_ptr_frame);
        pullUp(frame);
        waitFor(() -> all.getCount() > 10);
        // The second page adds two entries (10 + 2), and the last one sits at index 11.
        assertEquals(12, all.getCount());
        assertEquals("连接地铁Wi-Fi", ((Points) all.getItemAtPosition(11)).getName());
    }

    @Test
    public void aPullDownReloadsThePointsLogFromItsFirstPage() throws Exception {
        Application app = AppStart.onMetroWifi("02:00:00:00:0e:05");
        HSMainActivity main = startLoggedIn(app);
        MyPonitActivity points = open(app, main, MyPonitActivity.class, "?beans=120");
        View page = points.getSupportFragmentManager().getFragments().get(0).getView();
        ListView all = page.findViewById(R.id.listView);
        waitFor(() -> all.getCount() > 0);

        // A one-element array lets the anonymous observer set a flag that the lambda below can
        // read.
        boolean[] changed = new boolean[1];
        all.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        pullDown(page.findViewById(R.id.store_house_ptr_frame));
        waitFor(() -> changed[0]);
        // Asserted again because waitFor only waits and never fails.
        assertTrue(changed[0]);
        // The count is still ten after the reload, so page one replaced the list rather than being
        // appended to it.
        assertEquals(10, all.getCount());
        assertEquals("签到", ((Points) all.getItemAtPosition(0)).getName());
    }

    @Test
    public void theOldUserCenterShowsItsRowsAndItsSettingIconOpensTheOldSettings() {
        Application app = AppStart.onMetroWifi("02:00:00:00:0e:04");
        startLoggedIn(app);

        // Nothing in the program hosts the old user center: a screen of its support library holds
        // it, shown as a pager shows its page.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        UserCenterFragment page = new UserCenterFragment();
        // Set before the fragment is added, as a pager does for the page on screen.
        page.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Runs the work posted while the fragment was created, before its views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        View setting = host.findViewById(R.id.img_setting);
        // A width above zero shows the icon has really been laid out, not only made visible.
        assertTrue(setting.isShown() && setting.getWidth() > 0 && host.findViewById(R.id.help_layout).isShown());
        setting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Presses at 90% of the height and lifts half a height higher 100 ms later, with no moves in
     * between: for a height of 800 that is down at 720 and up at 320.
     */
    private static void pullUp(PtrHtFrameLayout frame) {
        long now = SystemClock.uptimeMillis();
        float bottom = frame.getHeight() * 0.9f;
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, bottom, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, bottom - frame.getHeight() / 2f, 0));
    }

    /**
     * Presses at 10% of the height, moves down a twentieth of the height every 10 ms for ten
     * steps, then lifts where the last move ended: for a height of 800 that is down at 80, moves
     * at 120 to 480, and up at 480 after 110 ms.
     */
    private static void pullDown(PtrHtFrameLayout frame) {
        long now = SystemClock.uptimeMillis();
        float top = frame.getHeight() * 0.1f;
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, top, 0));
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, 10, top + i * frame.getHeight() / 20f, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, 10, top + frame.getHeight() / 2f, 0));
    }

    @Test
    public void theMemberCenterShowsTheLevelFromTheServerAndOpensTheLottery() throws Exception {
        Application app = AppStart.onMetroWifi("02:00:00:00:0e:03");
        HSMainActivity main = startLoggedIn(app);

        MemberCenerActivity member = open(app, main, MemberCenerActivity.class, "");
        TextView days = member.findViewById(R.id.text_cunulative_time);
        // The cumulative-days text is empty until the server's level answer is bound, so its first
        // text marks the load.
        waitFor(() -> days.getText().length() > 0);

        assertEquals("LV 2会员", ((TextView) member.findViewById(R.id.text_level)).getText().toString());
        assertEquals("升级到下一等级还需连续登录7天", days.getText().toString());
        assertEquals("升级免费抽奖1次", ((TextView) member.findViewById(R.id.text_free_draw)).getText().toString());

        member.findViewById(R.id.luck_draw_layout).performClick();
        // The lottery row starts ContentActivity, and only the url extra's ending is checked.
        Intent lottery = AppStart.next(app, ContentActivity.class);
        assertTrue(lottery.getStringExtra("url").endsWith("&type=ulottery"));

        // Opened from the same main screen while the member center is still up.
        MemberLevelDetailActivity detail = open(app, main, MemberLevelDetailActivity.class, "");
        TextView level = detail.findViewById(R.id.text_member_level);
        waitFor(() -> level.getText().length() > 0);
        assertEquals("2", level.getText().toString());
    }
}
