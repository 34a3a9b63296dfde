package com.fenvemex.infoflow.activities;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.fenvemex.infoflow.AppConfig;
import com.fenvemex.infoflow.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The old news engine's city screen, opened by its nfyg://1/ link, lists the cities of the engine's
 * main bus. That bus can't be built here (its constructor hands each channel's news to the packed
 * InFoFragment.setNewsData), so the screen finds no bus and closes, as it does when the system
 * restarted the app without its engine.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityJobTest {

    @Test
    public void withoutTheEnginesMainBusTheCityScreenCloses() {
        Application app = AppStart.onMetroWifi("02:00:00:00:0e:22");
        HSMainActivity main = AppStart.start(app);
        Engine.getInstance().initEngine(main, new AppConfig());

        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + ChooseCityActivity.class.getName(), "");
        ChooseCityActivity screen = Robolectric.buildActivity(ChooseCityActivity.class,
                AppStart.next(app, ChooseCityActivity.class)).setup().get();
        assertTrue(screen.isFinishing());
    }
}
