/*
 * Checks two weather controls against the local server. WeatherAndMottoLayout fetches weather and
 * a motto for the city saved as the cached location. WeatherView requests weather, broadcasts it
 * and can restore it from its cache. Each test saves a city with locatedIn, builds a control on a
 * plain Robolectric activity, starts its fetch and polls with waitFor. The second half of each
 * test relies on what the first half left cached, so the steps within a test must keep their
 * order.
 */
package com.fenvemex.hsbb.views.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.BaseApplication;
import com.fenvemex.hsbb.R;
import com.fenvemex.nfygframework.utils.HsLocationManager;
import com.fenvemex.nfygframework.utils.SPValueUtils;

import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The old weather controls with the weather service of stubs/server: the fetched weather of the
 * located city is shown and kept; when a fetch fails the kept weather shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WeatherControlsTest.OldApplication.class)
public class WeatherControlsTest {

    /**
     * The controls take the old application (nothing in the program starts it), only as their
     * context: its SDK start is left out.
     */
    public static class OldApplication extends BaseApplication {
        /**
         * The body is empty and there is no super call, so BaseApplication.onCreate's body never
         * runs in these tests.
         */
        @Override
        public void onCreate() {
        }
    }

    /**
     * Runs once before the first test, so the server is up before any control starts a fetch.
     */
    @BeforeClass
    public static void server() throws Exception {
        stubserver.LocalServer.start();
    }

    /**
     * This is the application Robolectric built from the Config annotation, an OldApplication; the
     * cast holds only while that annotation names a BaseApplication subclass.
     */
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    /**
     * A bare Activity taken through setup(), used only as the context the controls are built with.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Polls done every 50 ms for up to 60 s and stops early once it is true; the closing
     * assertTrue calls done once more, so a timeout fails the test there.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; !done.call() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            // Runs the tasks queued on the main looper, so results posted there take effect before
            // the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the control has no view with that id.
     */
    private static String text(View control, int id) {
        return ((TextView) control.findViewById(id)).getText().toString();
    }

    /**
     * Must run before fetchWeather: the city is stored under HsLocationManager.LOCATION_CACHE,
     * where the fetch looks for the location.
     */
    private void locatedIn(String city) {
        SPValueUtils.saveSPString(app, HsLocationManager.LOCATION_CACHE, city);
    }

    @Test
    public void layoutShowsFetchedWeatherAndMottoThenKeptWeatherWhenFetchFails() throws Exception {
        locatedIn("上海");
        final WeatherAndMottoLayout layout = new WeatherAndMottoLayout(activity);
        layout.fetchWeather(app);
        layout.fetchMotto(app);
        // Both fetches run at once; waiting on weatherLoaded and a non-empty mottoList covers
        // either reply arriving first.
        waitFor(() -> layout.weatherLoaded && !layout.mottoList.isEmpty());
        assertEquals("12°", text(layout, R.id.text_temperature));
        assertEquals("58", text(layout, R.id.text_pm25_quality));
        // Any one of the served mottos may be shown, so the check accepts each of the three rather
        // than one fixed text.
        List<String> mottos = Arrays.asList("千里之行，始于足下", "不积跬步，无以至千里", "业精于勤，荒于嬉");
        assertTrue(mottos.contains(text(layout, R.id.motto)));

        // The server has no weather for this city, so the fetch fails and the new layout shows the
        // weather kept from the first city, still 12°.
        locatedIn("无名镇");
        final WeatherAndMottoLayout second = new WeatherAndMottoLayout(activity);
        second.fetchWeather(app);
        waitFor(() -> second.weatherLoaded);
        assertEquals("12°", text(second, R.id.text_temperature));
        assertEquals("多云", text(second, R.id.weather_info));
        assertEquals(View.VISIBLE, second.findViewById(R.id.image_pm25_quality).getVisibility());

        // a tap on the weather opens the kept forecast, its days in date order
        View weather = second.findViewById(R.id.layout_weather);
        // A down and an up at the same point, 50 ms apart and sharing down time t, make a tap on
        // the weather area.
        long t = SystemClock.uptimeMillis();
        weather.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        weather.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, second.findViewById(R.id.layout_weather_next).getVisibility());
        // The first forecast day is labelled by the short weekday name of its date in the default
        // locale, so the expected text is computed the same way.
        assertEquals(new LocalDate(2026, 12, 17).dayOfWeek().getAsShortText(), text(second, R.id.weather_next_date_1));
        // Forecast temperatures read as high-low: day 1 shows 13-7 and day 4 shows 9-5.
        assertEquals("13-7", text(second, R.id.weather_next_temperature_1));
        assertEquals("9-5", text(second, R.id.weather_next_temperature_4));
    }

    @Test
    public void weatherViewShowsBroadcastsAndRestoresFetchedWeather() throws Exception {
        locatedIn("北京");
        final WeatherView view = new WeatherView(activity);
        view.requestWeather(app);
        waitFor(() -> view.loaded);
        assertEquals("北京", text(view, R.id.text_city));
        assertEquals("-2°C", text(view, R.id.text_temperature));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is taken as the weather update; anything the app sent earlier is
        // ignored.
        Intent update = sent.get(sent.size() - 1);
        assertEquals("0", update.getStringExtra("WeatherId"));
        assertEquals("-2", update.getStringExtra("WeatherTemperature"));

        // This view makes no request at all, so it can only show what the fetch above kept; that
        // fetch must have finished first.
        WeatherView restored = new WeatherView(activity);
        restored.restoreFromCache();
        assertTrue(restored.loaded);
        assertEquals("-2°C", text(restored, R.id.text_temperature));
        assertEquals("晴", text(restored, R.id.weather_info));
    }
}
