package com.fenvemex.infoflow.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.infoflow.AppConfig;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.model.entity.Topics;
import com.fenvemex.infoflow.utils.common.FrescoUtil;
import com.fenvemex.infoflow.views.widget.PtrHtFrameLayout;
import com.melnera.activity.ContentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.LocalServer;

/**
 * The old "share for a reward" page (ShareBusinessActivity), opened from the main screen by its
 * nfyg://1/ link: the newest topics from the server at once, the older ones after them on a pull
 * up at the end of the list, and a tapped topic opens in the page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBusinessJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void topicsLoadThenOlderOnesOnAPullUpAndATopicOpens() throws Exception {
        Application app = AppStart.onMetroWifi("02:00:00:00:0e:22");
        HSMainActivity main = AppStart.start(app);
        // the old start's engine and Fresco 0.9 (see NewsInfoJobTest)
        Engine.getInstance().initEngine(main, new AppConfig());
        FrescoUtil.frescoInit(app);

        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + ShareBusinessActivity.class.getName(), "");
        ShareBusinessActivity screen = Robolectric.buildActivity(ShareBusinessActivity.class,
                AppStart.next(app, ShareBusinessActivity.class)).setup().get();
        run(() -> screen.topicsList.size() >= 3);
        assertEquals("[Line 2 extends to the airport, New trains on line 5, Night service this weekend]", titles(screen).toString());
        ListView list = screen.findViewById(R.id.infoflow_news_list);
        list.setSelection(2); // at the end of the list
        long until = SystemClock.uptimeMillis() + 3000; // the pull-down ends and its frame closes
        run(() -> SystemClock.uptimeMillis() >= until);

        PtrHtFrameLayout frame = screen.findViewById(R.id.store_house_ptr_frame);
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 700, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 100, 0));
        run(() -> screen.topicsList.size() >= 5);
        assertEquals("[Line 2 extends to the airport, New trains on line 5, Night service this weekend,"
                + " Station art walk opens, Fares stay the same next year]", titles(screen).toString());

        shadowOf(app).clearNextStartedActivities();
        list.performItemClick(null, 3, 3);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Station art walk opens", page.getStringExtra("statisticsLab"));
    }

    /**
     * Runs the main thread's tasks one at a time while the clock moves on (the pull frame's scroll
     * posts itself until its time is up).
     */
    private static void run(java.util.function.BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            if (looper.isIdle()) {
                Thread.sleep(2);
            } else {
                looper.runOneTask();
            }
        }
    }

    private static List<String> titles(ShareBusinessActivity screen) {
        List<String> titles = new ArrayList<>();
        for (Topics topic : screen.topicsList) titles.add(topic.getTitle());
        return titles;
    }
}
