/*
 * Starts the app on the simulated metro Wi-Fi before each test, then builds the speed-test or
 * diagnosis screen directly and drives it against the local server. Results arrive from worker
 * threads, so waitLong polls a condition while moving the main looper's clock on, letting delayed
 * steps fire. Each start gets a new device address from a static counter, and the login is cleared
 * after each test so no user carries over.
 */
package com.fenvemex.hsbb.views.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.wifi.diagnose.DiagnoseResultActivity;
import com.fenvemex.hsbb.views.wifi.diagnose.WifiDiagnoseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.LocalServer;

/**
 * The speed test and the Wi-Fi diagnosis (NetworkExperienceActivity, opened from the Wi-Fi
 * tab's tool menu after the app's start) run against the portal stand-in on this machine and show
 * their results.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkExperienceJobTest {
    /**
     * Pre-incremented before use, so the first address ends in :01; %02x writes it as two hex
     * digits, e.g. 10 as 0a.
     */
    private static int devices;
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    /** The app's start on the metro's Wi-Fi; the tool menu of its Wi-Fi tab opens the screen. */
    @Before
    public void start() {
        app = AppStart.onMetroWifi(String.format("02:aa:bb:cc:e1:%02x", ++devices));
        main = AppStart.start(app);
    }

    /**
     * Set in start() and used only by the link test, as the context parseUrl starts from.
     */
    private com.fenvemex.hsbb.views.HSMainActivity main;

    /**
     * Runs after every test; AppStart.logOut also waits for the match tip's typing thread to
     * finish.
     */
    @After
    public void logOut() throws Exception {
        AppStart.logOut();
    }

    /** Waits for the worker threads while the main looper's clock moves on (delayed steps). */
    static void waitLong(BooleanSupplier done) throws InterruptedException {
        // Gives up after 60 s without failing, leaving the caller's next assertion to report it;
        // each round sleeps 20 ms of real time for the workers and moves the looper clock by 50 ms
        // so delayed posts come due.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void speedTestMeasuresThePortalAndShowsTheBandwidth() throws Exception {
        // as the tool menu opens it: ActivityUtils.startActivity(NetworkExperienceActivity::class.java)
        NetworkExperienceActivity activity = Robolectric.buildActivity(NetworkExperienceActivity.class,
                new Intent(app, NetworkExperienceActivity.class)).setup().get();
        TextView status = activity.findViewById(R.id.text_test_status);
        assertEquals(app.getString(R.string.test_speed_start), status.getText().toString());
        // The internet button stays disabled while the measurement runs and is enabled once a
        // bandwidth is shown.
        assertTrue(!activity.findViewById(R.id.btn_go_internet).isEnabled());

        // The text before the format string's first %, the fixed part of the result; the wait
        // needs the status to start with it and carry more, meaning the figure has been filled in.
        String prefix = app.getString(R.string.speed_as_real_wifi_speed).split("%")[0];
        waitLong(() -> status.getText().toString().startsWith(prefix) && !status.getText().toString().equals(prefix));
        String shown = status.getText().toString();
        assertTrue(shown, shown.startsWith(prefix) && shown.matches(".*\\d+.*"));
        assertTrue(activity.findViewById(R.id.btn_go_internet).isEnabled());
    }

    @Test
    public void diagnosisChecksTheNetworkAndOpensItsResult() throws Exception {
        // The diagnosis needs a logged-in user; the last test shows what happens without one.
        AppStart.loggedIn(app, "13800138000", "u7");
        NetworkExperienceActivity activity = Robolectric.buildActivity(NetworkExperienceActivity.class,
                new Intent(app, NetworkExperienceActivity.class).putExtra("wifiStatus", 2)).setup().get();
        activity.findViewById(R.id.lin_network_diagnosis_tab).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_wifi_diagnose).getVisibility());

        View results = activity.findViewById(R.id.btn_results);
        // The results button turning visible marks the diagnosis's end, when progress reads 100%.
        waitLong(() -> results.getVisibility() == View.VISIBLE);
        assertEquals("100%", ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());
        results.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiagnoseResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the portal answered, so the net is reachable", next.getBooleanExtra("isConnect", false));
        // The default 999 applies only if the extra is absent, so this passes only when a delay
        // below 900 was put.
        assertTrue(next.getDoubleExtra("net_dealy", 999) < 900);

        // The result screen shows its title and rows; connected, its button finishes.
        DiagnoseResultActivity result = Robolectric.buildActivity(DiagnoseResultActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.diagnose_result), ((TextView) result.findViewById(R.id.common_title)).getText().toString());
        assertTrue(result.findViewById(R.id.dv_average_dealy).isShown());
        // tapShown, unlike performClick, asserts the button is really on screen and sends a down
        // and up through the window.
        AppStart.tapShown(result.findViewById(R.id.btn_optimize));
        assertTrue(result.isFinishing());
    }

    @Test
    public void diagnosisScreenByItsLinkChecksAndOpensTheResult() throws Exception {
        // Nothing in the app opens WifiDiagnoseActivity: its nfyg link does.
        com.fenvemex.hsbb.common.web.ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + WifiDiagnoseActivity.class.getName(), "");
        WifiDiagnoseActivity diagnose = Robolectric.buildActivity(WifiDiagnoseActivity.class,
                AppStart.next(app, WifiDiagnoseActivity.class)).setup().get();
        assertEquals(app.getString(R.string.wifi_diagnose), ((TextView) diagnose.findViewById(R.id.common_title)).getText().toString());
        // peek leaves the intent in place, so getNextStartedActivity below can still take it.
        waitLong(() -> shadowOf(diagnose).peekNextStartedActivity() != null);
        assertEquals("100%", ((TextView) diagnose.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(DiagnoseResultActivity.class.getName(), shadowOf(diagnose).getNextStartedActivity().getComponent().getClassName());
        assertTrue(diagnose.isFinishing());
    }

    @Test
    public void diagnosisWithoutLoginShowsNothingAndAsksForALogin() throws Exception {
        // Logged out at the start; the @After logOut runs again afterwards anyway.
        logOut();
        NetworkExperienceActivity activity = Robolectric.buildActivity(NetworkExperienceActivity.class,
                new Intent(app, NetworkExperienceActivity.class).putExtra("wifiStatus", 2)).setup().get();
        activity.findViewById(R.id.lin_network_diagnosis_tab).performClick();
        // Neither the diagnosis pane nor the speed pane is shown without a login.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_wifi_diagnose).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_wifi_speed).getVisibility());
    }
}
