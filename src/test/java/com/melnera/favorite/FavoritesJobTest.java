package com.melnera.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.infoflow.AppConfig;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.activities.NewsInfoActivity;
import com.fenvemex.infoflow.utils.common.FrescoUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubserver.LocalServer;

/**
 * Favourites are kept: on the old news engine's topics (NewsInfoActivity, opened from the main
 * screen by its nfyg://1/ link) a topic's collect button keeps the topic's address in the
 * favourites, stored in the app's preferences; a second tap takes it out again.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void aCollectedTopicIsKeptInTheFavourites() throws Exception {
        Application app = AppStart.onMetroWifi("02:00:00:00:0e:21");
        HSMainActivity main = AppStart.start(app);
        Engine.getInstance().initEngine(app, new AppConfig());
        FrescoUtil.frescoInit(app);
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + NewsInfoActivity.class.getName(), "");
        NewsInfoActivity screen = Robolectric.buildActivity(NewsInfoActivity.class,
                AppStart.next(app, NewsInfoActivity.class)).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ListView list = screen.findViewById(R.id.infoflow_news_list);
        for (int i = 0; i < 3000 && (list.getAdapter() == null || list.getAdapter().getCount() < 3); i++) {
            if (looper.isIdle()) {
                Thread.sleep(5);
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            } else {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                looper.runOneTask();
            }
        }
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(FavoriteManager.getInstance().getFavorites().isEmpty());

        row.findViewById(R.id.img_collect).performClick();
        assertEquals(1, FavoriteManager.getInstance().getFavorites().size());
        String url = FavoriteManager.getInstance().getFavorites().get(0).getUrl();
        assertTrue(url, url.startsWith("http://card.metro.service.example/topic/"));
        Favorite kept = new Favorite(url, null, "");
        assertTrue(FavoriteManager.getInstance().isFavorite(kept));
        String stored = app.getSharedPreferences("melnera_favorites", Context.MODE_PRIVATE).getString("favorites", "");
        assertTrue(stored, stored.contains(url.replace("/", "\\/")) || stored.contains(url));

        row.findViewById(R.id.img_collect).performClick();
        assertFalse(FavoriteManager.getInstance().isFavorite(kept));
    }
}
