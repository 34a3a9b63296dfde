package com.fenvemex.hsbb.views.infoflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.R;
import com.fenvemex.videoplayer.player.VideoView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.LocalServer;

/**
 * The news tab (jobs 9, 11) in the city where the metro's Wi-Fi located the device: its channel
 * and city picker. A class of its own, so that it runs in a process without another test's city
 * (the channel store and the database are statics that a chosen city stays in).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCityJobTest {
    private final NewsJobTest news = new NewsJobTest();

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void app() {
        news.app();
    }

    @Test
    public void theCityOfTheMetroWifiHasItsChannelInTheNewsTabWhoseVideoNewsPlaysInTheFeed() throws Exception {
        // An earlier run on the metro's Wi-Fi located the device in its city.
        com.fenvemex.hsbb.common.HsRegionManager.saveCacheCity("深圳");
        InfoFlowFragment tab = news.openNewsTab();
        android.widget.TextView city = tab.getView().findViewById(R.id.choose_city);
        NewsJobTest.waitFor(city::isEnabled);
        assertEquals("深圳", city.getText().toString());
        assertTrue(city.isEnabled());

        ViewPager pager = tab.getView().findViewById(R.id.infoflow_news_vp);
        int local = NewsJobTest.indexOf(pager, "深圳");
        pager.setCurrentItem(local);
        shadowOf(Looper.getMainLooper()).idle();
        NewsListAdapter shenzhen = NewsJobTest.page(tab, local);
        NewsJobTest.waitFor(() -> NewsJobTest.titles(shenzhen).contains("Shenzhen: a minute on Line 14"));
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, local)).getView().findViewById(R.id.news_list);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2400, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2400);
        android.view.View player = list.findViewById(R.id.image_video_view);
        assertEquals(android.view.View.VISIBLE, player.getVisibility());
        String video = null;
        for (int i = 0; i < shenzhen.getItemCount(); i++) {
            video = shenzhen.getItem(i) != null && shenzhen.getItem(i).getType() == 4 ? shenzhen.getItem(i).getVideoUrl() : video;
        }
        NewsJobTest.assertIsAVideo(video);
        // The player shows the video's cover with its play button; a tap on the cover plays it.
        android.widget.ImageView cover = player.findViewById(R.id.thumb);
        NewsJobTest.waitFor(() -> cover.getDrawable() != null);
        assertTrue(cover.isShown() && cover.getDrawable() != null && cover.getWidth() > list.getWidth() / 2);
        assertTrue(player.findViewById(R.id.start_play).isShown());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
        android.view.View tap = cover;
        while (!tap.hasOnClickListeners()) tap = (android.view.View) tap.getParent();
        tap.performClick();
        NewsJobTest.waitFor(((VideoView<?>) player)::isPlaying);
        assertTrue(((VideoView<?>) player).isPlaying());

        // the city label opens the city picker
        shadowOf(news.app).clearNextStartedActivities();
        city.performClick();
        assertEquals(com.fenvemex.hsbb.views.infoflow.city.IFChooseCityActivity.class.getName(),
                shadowOf(news.app).getNextStartedActivity().getComponent().getClassName());
    }
}
