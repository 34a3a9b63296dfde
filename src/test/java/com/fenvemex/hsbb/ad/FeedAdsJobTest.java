package com.fenvemex.hsbb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsad.HSDataAD;
import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.manager.DataManager;
import com.fenvemex.hsad.impl.HSDataADImpl;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.common.widget.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.fenvemex.hsbb.constans.InfoFlowConst;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.infoflow.NewsFragmentViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.time.Duration;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * Feed ads from the news tab: its floating ad, the channel's banner ad and the channel's own
 * ad rows, placed as the ad config of the start (adNew/config) says, show their ads, and a click
 * does what the ad says. One news-tab visit in this class: the feed keeps state between tests of
 * one JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdsJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @After
    public void interstitialsAgain() {
        // The settings' store outlives the test in this JVM.
        AppSettingUtil.getInstant().saveString("KEY_AD_COUNT", "");
    }

    @Test
    public void theFeedShowsTheChannelsAdRowsAtTheirPlacesAndAClickOpensTheAdsPage() throws Exception {
        AdsJobTest.afterTheProtocol();
        // The start's config requests bring the ad places of the channels.
        waitFor(() -> !TextUtils.isEmpty(AppSettingUtil.getInstant().readString(AdManager.SPKEY_TOP_INFO)));
        // Today's interstitials were shown already, so none comes in at the feed's head.
        AppSettingUtil.getInstant().saveString("KEY_AD_COUNT", TimeUtils.getToday() + "-99");
        HSMainActivity main = AdsJobTest.openOnTheWiFiTab().get();
        main.findViewById(R.id.main_btn_inflow_layout).performClick();
        RecyclerView feed = main.findViewById(R.id.news_list);
        NewsFragmentViewModel news = new ViewModelProvider(FragmentManager.findFragment(feed)).get(NewsFragmentViewModel.class);
        // The first refresh starts 300 ms after the tab opens (NewsFragment.autoRefresh).
        waitFor(() -> news.getRefreshCountEvent().getValue() != null);
        assertTrue(news.getRefreshCountEvent().getValue() > 0);

        // The news tab's floating ad at its foot shows its ad; a click opens the ad's page.
        View foot = main.findViewById(R.id.rl_bottom_ad);
        waitFor(() -> AdsJobTest.shown(foot, "Bike share: first ride free") != null);
        AdsJobTest.tap(foot, "Bike share: first ride free");
        assertEquals("http://ad.example/hsad/res/bike.html", AdsJobTest.openedPage());

        // The channel's banner shows its ad first, marked as an ad; a click opens the ad's page.
        TextView bannerTitle = feed.findViewById(R.id.banner_title);
        waitFor(() -> "Late trains all summer long".contentEquals(bannerTitle.getText()));
        assertEquals("Late trains all summer long", bannerTitle.getText().toString());
        assertTrue(feed.findViewById(R.id.flag_ad).isShown());
        RecyclerView pages = (RecyclerView) ((ViewGroup) ((ViewGroup) feed.findViewById(R.id.pager_banner)).getChildAt(0)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        assertEquals("http://ad.example/hsad/res/summer.html", AdsJobTest.openedPage());

        assertAdRow(feed, news, 3, "64L23GDHBD2Z", "Play Metro Runner on your ride");
        View museum = assertAdRow(feed, news, 7, "QG9UHPD0NM0I", "City museum: free entry on Sundays");
        museum.performClick();
        assertEquals("http://ad.example/hsad/res/museum.html", AdsJobTest.openedPage());
        String clicked = "\"e\":\"click\",\"ad\":\"PAG000000001\"";
        waitFor(() -> Data.stored("ads/track").toString().contains(clicked));
        assertTrue(Data.stored("ads/track").toString().contains(clicked));

        // The ad is written whole (AdDao.update) by the threads that show, click and report it:
        // a write waits while another thread holds the ad to change it.
        AdDataEntity ad = ((HSDataADImpl) news.mHsnews.get(7).getExpandObj1()).getAdData();
        Thread write = new Thread(() -> DataManager.getInstance().updateAdData(ad));
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        synchronized (ad) {
            write.start();
            long end = System.currentTimeMillis() + 60000;
            while (write.isAlive() && !waitsFor(threads.getThreadInfo(write.getId()), ad) && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertTrue(waitsFor(threads.getThreadInfo(write.getId()), ad));
        }
        write.join();
    }

    private static boolean waitsFor(ThreadInfo thread, Object lock) {
        return thread != null && thread.getLockInfo() != null && thread.getLockInfo().getIdentityHashCode() == System.identityHashCode(lock);
    }

    /** The feed's row at position is the ad spot's row and shows its ad; gives the ad's view. */
    private static View assertAdRow(RecyclerView feed, NewsFragmentViewModel news, int position, String spot, String title)
            throws InterruptedException {
        assertEquals(InfoFlowConst.ITEM_TYPE_AD, news.mHsnews.get(position).getShowType());
        assertEquals(spot, ((HSDataAD) news.mHsnews.get(position).getExpandObj1()).getSpotNumber());
        int row = ((HeaderAndFooterRecyclerViewAdapter) feed.getAdapter()).getHeaderViewsCount() + position;
        View[] ad = new View[1];
        waitFor(() -> {
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(row);
            if (holder == null) {
                // The reader scrolls down to the row.
                feed.scrollBy(0, 50);
                return false;
            }
            return (ad[0] = AdsJobTest.adRow(holder.itemView, title)) != null;
        });
        assertNotNull(ad[0]);
        return ad[0];
    }

    /** Waits on the looper's clock, which runs the feed's delayed steps and the list's frames. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
