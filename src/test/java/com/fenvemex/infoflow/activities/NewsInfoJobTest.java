package com.fenvemex.infoflow.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.LocalServer;

/**
 * The old news engine's sites and special topics: the sites screen (MoreSiteActivity), opened from
 * the main screen by its nfyg://1/ link, shows the default sites but the last; a site opens in the
 * page screen, the topics site opens the topics screen (NewsInfoActivity), which pulls the newest
 * topics from the server at once; a tapped topic opens in the page screen. 1.5 s after each pull-down the screen runs the packed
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
        // the metro Wi-Fi, signed in: the system found that it reaches the internet
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        HSMainActivity main = AppStart.start(app);
        // What the old start did before its screens open (the old cover screen and application,
        // which this program's start does not run): the engine, started with the screen it opens
        // pages from, and Fresco 0.9 for the rows' images.
        Engine.getInstance().initEngine(main, new AppConfig());
        FrescoUtil.frescoInit(app);

        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + MoreSiteActivity.class.getName(), "");
        MoreSiteActivity sites = Robolectric.buildActivity(MoreSiteActivity.class,
                AppStart.next(app, MoreSiteActivity.class)).setup().get();
        GridView grid = sites.findViewById(R.id.more_site_grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.title)).getText().toString());
        }
        assertEquals("[新闻, 专题, 小说]", names.toString());
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent novel = AppStart.next(app, ContentActivity.class);
        assertEquals("http://m.novel.example/", novel.getStringExtra("url"));
        assertEquals("小说", novel.getStringExtra("title"));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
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
     * The clock goes slowly, so that the server answers well before the packed task is due.
     */
    private static void runUntil(NewsInfoActivity screen, int count) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (screen.topicsList.size() < count && System.currentTimeMillis() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            if (looper.isIdle()) {
                Thread.sleep(2);
            } else {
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
