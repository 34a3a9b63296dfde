package com.fenvemex.hsbb.views.infoflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.videoplayer.controller.StandardVideoController;
import com.fenvemex.videoplayer.controller.videocontroller.VodControlView;
import com.fenvemex.videoplayer.player.VideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubserver.LocalServer;

/**
 * The news tab in the city where the metro's Wi-Fi located the device: its channel
 * and city picker. A class of its own, so that it runs in a process without another test's city
 * (the channel store and the database are statics that a chosen city stays in).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCityJobTest {
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void theCityOfTheMetroWifiHasItsChannelInTheNewsTabWhoseVideoNewsPlaysInTheFeed() throws Exception {
        // A new user on the metro's Wi-Fi (the portal's city is 深圳) opens the app from the
        // launcher: the channels are asked for while the city is still being located.
        android.app.Application app = AppStart.onMetroWifi("02:aa:bb:cc:e3:01");
        // The player's source: the video the feed's video row and its video ad name.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://cms.example/uploads/video/v1.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        HSMainActivity main = AppStart.start(app);
        AppStart.tapShown(main.findViewById(R.id.main_btn_inflow_layout));
        // the main pager slides to the news tab over the frames that the screen draws
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.view.View screen = main.getWindow().getDecorView();
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        InfoFlowFragment tab = (InfoFlowFragment) HSMainActivity.getCurrentFragment();
        android.widget.TextView city = tab.getView().findViewById(R.id.choose_city);
        NewsJobTest.waitFor(city::isEnabled);
        assertEquals("深圳", city.getText().toString());
        assertTrue(city.isEnabled() && city.getCompoundDrawables()[2] != null);

        ViewPager pager = tab.getView().findViewById(R.id.infoflow_news_vp);
        int local = NewsJobTest.indexOf(pager, "深圳");
        pager.setCurrentItem(local);
        shadowOf(Looper.getMainLooper()).idle();
        NewsListAdapter shenzhen = NewsJobTest.page(tab, local);
        NewsJobTest.waitFor(() -> NewsJobTest.titles(shenzhen).contains("Shenzhen: a minute on Line 14"));
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, local)).getView().findViewById(R.id.news_list);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2400, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2400);
        // 深圳 has no banners: once they are asked for, its rows start at the top of the list, no
        // blank band above them.
        String first = "Shenzhen: a minute on Line 14";
        NewsJobTest.waitFor(() -> NewsJobTest.lay(list) && NewsJobTest.rowOf(list, first).getTop() == 0);
        assertEquals(0, NewsJobTest.rowOf(list, first).getTop());
        android.view.View player = list.findViewById(R.id.image_video_view);
        assertEquals(android.view.View.VISIBLE, player.getVisibility());
        String video = null;
        for (int i = 0; i < shenzhen.getItemCount(); i++) {
            video = shenzhen.getItem(i) != null && shenzhen.getItem(i).getType() == 4 ? shenzhen.getItem(i).getVideoUrl() : video;
        }
        NewsJobTest.assertIsAVideo(video);
        // The row's link to its article reads 详情.
        android.widget.TextView detail = NewsJobTest.rowOf(list, first).findViewById(R.id.btn_go_detail);
        assertEquals("详情", detail.getText().toString());
        assertTrue(detail.isShown() && detail.getWidth() > 0);
        // The player shows the video's cover with its play button; a tap on the cover plays it.
        android.widget.ImageView cover = player.findViewById(R.id.thumb);
        NewsJobTest.waitFor(() -> cover.getDrawable() != null);
        assertTrue(cover.isShown() && cover.getDrawable() != null && cover.getWidth() > list.getWidth() / 2);
        assertTrue(player.findViewById(R.id.start_play).isShown());
        android.view.View tap = cover;
        while (!tap.hasOnClickListeners()) tap = (android.view.View) tap.getParent();
        tap.performClick();
        NewsJobTest.waitFor(((VideoView<?>) player)::isPlaying);
        assertTrue(((VideoView<?>) player).isPlaying());

        // The channel's video ad plays muted on the Wi-Fi and its sound button says so (静音); a
        // tap gives it sound (有声).
        String ad = "地铁周末通票，一票坐到底";
        NewsJobTest.waitFor(() -> NewsJobTest.lay(list) && NewsJobTest.texts(list).contains(ad + "|")
                && ((VideoView<?>) NewsJobTest.rowOf(list, ad).findViewById(R.id.image_video_view)).isPlaying());
        VideoView<?> clip = NewsJobTest.rowOf(list, ad).findViewById(R.id.image_video_view);
        android.widget.ImageView sound = NewsJobTest.rowOf(list, ad).findViewById(R.id.iv_volume);
        assertTrue(clip.isPlaying() && clip.isMute());
        assertEquals(R.drawable.player_icn_voice_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertTrue(!clip.isMute() && shadowOf(sound.getDrawable()).getCreatedFromResId() == R.drawable.player_icn_voice_on);

        // a tap on the city label opens the city picker
        shadowOf(app).clearNextStartedActivities();
        AppStart.tapShown(city);
        AppStart.next(app, com.fenvemex.hsbb.views.infoflow.city.IFChooseCityActivity.class);
    }

    private static ShadowMediaPlayer media;

    /**
     * The feed's player (its controller with the control bar) laid out at this size in a screen of
     * its own, playing the feed's video (16:9, 640x360) until it plays.
     */
    private static VideoView<?> playing(int width, int height) throws InterruptedException {
        String video = "http://cms.example/uploads/video/v1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            media = shadow;
            ReflectionHelpers.setField(shadow, "videoWidth", 640);
            ReflectionHelpers.setField(shadow, "videoHeight", 360);
        });
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        VideoView<?> player = new VideoView<>(screen);
        StandardVideoController controller = new StandardVideoController(screen);
        controller.addControlComponent(new VodControlView(screen));
        player.setVideoController(controller);
        player.setUrl(video);
        screen.setContentView(player, new android.view.ViewGroup.LayoutParams(width, height));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        player.start();
        NewsJobTest.waitFor(player::isPlaying);
        return player;
    }

    /** The stream buffers once while it plays; the play button then pauses it, and plays it again. */
    @Test
    public void aVideoThatBufferedWhilePlaying_pausesAndPlaysAgainOnItsButton() throws Exception {
        VideoView<?> player = playing(480, 270);
        media.invokeInfoListener(android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        media.invokeInfoListener(android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        android.view.View button = player.findViewById(R.id.iv_play);
        button.performClick();
        assertEquals(VideoView.STATE_PAUSED, player.getCurrentPlayState());
        assertTrue(media.getState() == ShadowMediaPlayer.State.PAUSED);
        button.performClick();
        assertTrue(player.isPlaying() && media.getState() == ShadowMediaPlayer.State.STARTED);
    }

    /** The video playing in its row (160x90) fills the screen's width once it is put full screen. */
    @Test
    public void aPlayingVideoPutFullScreen_fillsTheScreensWidth() throws Exception {
        VideoView<?> player = playing(160, 90);
        android.view.View surface = ((android.view.ViewGroup) player.getChildAt(0)).getChildAt(0);
        NewsJobTest.waitFor(() -> surface.getWidth() == 160);
        assertEquals(90, surface.getHeight());
        player.findViewById(R.id.fullscreen).performClick();
        android.view.View screen = surface.getRootView();
        NewsJobTest.waitFor(() -> surface.getWidth() == screen.getWidth());
        assertTrue(player.isFullScreen() && surface.getWidth() == screen.getWidth() && surface.getHeight() == Math.round(screen.getWidth() * 360 / 640f));
    }
}
