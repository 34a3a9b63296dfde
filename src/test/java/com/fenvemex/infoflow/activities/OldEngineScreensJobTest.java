package com.fenvemex.infoflow.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.GridView;

import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.infoflow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The old news engine's screens, opened from the main screen by their nfyg://1/ links. Only the old
 * cover screen started the engine, and it stops right after at the packed code (README, "Packed
 * (native) methods that stop a job"); this program's start never starts it. So the city screen
 * finds no main bus and closes; the channel editor, the share page and the topics screen stop as
 * they open or start their first load; the sites screen shows its sites but stops at a tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class OldEngineScreensJobTest {

    private Application app;
    private HSMainActivity main;

    @Test
    public void withoutTheOldStartTheEnginesScreensCloseOrStop() {
        app = AppStart.onMetroWifi("02:00:00:00:0e:22");
        main = AppStart.start(app);

        assertTrue(open(ChooseCityActivity.class).isFinishing());
        for (Class<? extends Activity> screen : java.util.Arrays.asList(
                MoreChannelActivity.class, ShareBusinessActivity.class, NewsInfoActivity.class)) {
            try {
                open(screen);
                ShadowSystemClock.advanceBy(Duration.ofMillis(100));
                shadowOf(Looper.getMainLooper()).idle(); // its first load
                fail(screen.getName() + " ran without the engine");
            } catch (NullPointerException stopped) {
                // Engine.application was never set; the pull frame's scroll, begun before, runs out
                ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        GridView grid = open(MoreSiteActivity.class).findViewById(R.id.more_site_grid);
        assertEquals(3, grid.getAdapter().getCount());
        try {
            grid.performItemClick(grid.getChildAt(2), 2, 2);
            fail("a site opened without the engine");
        } catch (NullPointerException stopped) {
            // Engine.application was never set
        }
    }

    private <T extends Activity> T open(Class<T> screen) {
        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + screen.getName(), "");
        return Robolectric.buildActivity(screen, AppStart.next(app, screen)).setup().get();
    }
}
