package com.fenvemex.infoflow.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.infoflow.AppConfig;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.model.entity.Topics;
import com.fenvemex.infoflow.utils.common.FrescoUtil;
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
 * The old news engine's special topics (NewsInfoActivity), opened from the main screen by its
 * nfyg://1/ link: the screen pulls the newest topics from the server at once and a tapped topic
 * opens in the page screen. 1.5 s after each pull-down the screen runs the packed
 * DelayedRefreshTask.run(), so the test ends before the clock gets there.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsInfoJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void theNewestTopicsLoadAndATappedOneOpens() throws Exception {
        Application app = AppStart.onMetroWifi("02:00:00:00:0e:21");
        HSMainActivity main = AppStart.start(app);
        // What the old start did before its screens open (the old cover screen and application,
        // which this program's start does not run): the engine and Fresco 0.9 for the rows' images.
        Engine.getInstance().initEngine(app, new AppConfig());
        FrescoUtil.frescoInit(app);

        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + NewsInfoActivity.class.getName(), "");
        NewsInfoActivity screen = Robolectric.buildActivity(NewsInfoActivity.class,
                AppStart.next(app, NewsInfoActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.infoflow_news_list);

        runUntil(screen, 3);
        assertEquals("[Line 2 extends to the airport, New trains on line 5, Night service this weekend]", titles(screen).toString());

        shadowOf(app).clearNextStartedActivities();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://card.metro.service.example/topic/2.html", page.getStringExtra("url"));
    }

    /**
     * Runs the main thread's tasks one at a time while the clock moves on: the pull frame's scroll
     * posts itself until its time is up, which an idle looper whose clock stands never reaches.
     * While the screen waits for the server, the clock goes slowly.
     */
    private static void runUntil(NewsInfoActivity screen, int count) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 3000 && screen.topicsList.size() < count; i++) {
            if (looper.isIdle()) {
                Thread.sleep(5);
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            } else {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                looper.runOneTask();
            }
        }
    }

    private static List<String> titles(NewsInfoActivity screen) {
        List<String> titles = new ArrayList<>();
        for (Topics topic : screen.topicsList) titles.add(topic.getTitle());
        return titles;
    }
}
