/*
 * Runs the ad SDK against a local server that is started once for the class. Each test initialises
 * HSSdk, builds an activity, and creates a splash or interstitial with a listener that records its
 * callbacks. It then calls show or load with the device parameters, and waitFor keeps running the
 * main looper until the expected callback arrives. Checks cover the order of the recorded events,
 * the views found in the ad's tree, and what the server stored under ads/track.
 */
package com.fenvemex.hsad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.fenvemex.hsad.core.view.CountdownView;
import com.fenvemex.hsad.core.view.SplashAdViewImpl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Data;
import stubserver.LocalServer;

/**
 * The ad SDK against the ad server stand-in: the splash (ad, countdown, skip), no ad, the
 * interstitial, and the reports of shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HSSdkAdTest {

    @BeforeClass
    public static void server() throws Exception {
        // Every test asks this server for its ads and reports, so it has to be running before the
        // first test.
        LocalServer.start();
    }

    /**
     * Records each callback as a string in call order, so a test can compare the whole sequence
     * through toString, e.g. "[load, show]". onFail keeps its code, so a failure with code 12003
     * is recorded as "fail 12003".
     */
    static class Recorder extends SplashADListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onLoad() {
            events.add("load");
        }

        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onClosed() {
            events.add("closed");
        }

        @Override
        public void onFail(int code, String msg) {
            events.add("fail " + code);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls until done holds or 60 s of real time pass; it does not fail on timeout, so the
        // assertion that follows reports the failure.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // The real sleep lets network threads make progress; the idle then delivers the
            // callbacks they posted to the main looper.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ContentValues params() {
        // The device code sent here is what the first test later looks for in the stored reports.
        ContentValues params = new ContentValues();
        params.put("deviceCode", "TESTDEVICE01");
        params.put("mobile", "13800000000");
        return params;
    }

    private Activity startSdk() {
        // HSSdk is initialised before newSplash or newInsert is called; setup takes the activity
        // through create, start and resume.
        HSSdk.init(RuntimeEnvironment.getApplication(), "APP", "test");
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that checks the view itself before its children, in child order, and
        // returns the first match, or null when none matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void splashShowsTheServersAdWithCountdownAndSkipClosesIt() throws Exception {
        Activity activity = startSdk();
        HSSplashView splash = HSSdk.newSplash(activity, "K8EAGE8G6GM0");
        Recorder listener = new Recorder();
        splash.setADListener(listener);
        // Gives the splash a fixed 720 by 1280 pixel frame inside the activity's content.
        activity.setContentView((View) splash, new FrameLayout.LayoutParams(720, 1280));
        splash.show(params());
        // Waits for show rather than load, because load is recorded first.
        waitFor(() -> listener.events.contains("show"));

        assertEquals("[load, show]", listener.events.toString());
        View view = (View) splash;
        assertEquals(View.VISIBLE, view.getVisibility());
        assertNotNull(find(view, SplashAdViewImpl.class));
        // Searching only inside the ad view makes sure the picture found belongs to the ad.
        ImageView picture = find(find(view, SplashAdViewImpl.class), ImageView.class);
        assertNotNull(picture.getDrawable());
        CountdownView countdown = find(view, CountdownView.class);
        assertEquals(View.VISIBLE, countdown.getVisibility());

        countdown.performClick();
        // No looper idling happens between the click and this check, so closed has to be recorded
        // during the click itself.
        assertEquals("[load, show, closed]", listener.events.toString());

        // The show went to the ad's report URL, with the device code filled in.
        waitFor(() -> Data.stored("ads/track").toString().contains("SPL000000001"));
        // The first argument is the failure message, so a failed check prints the stored reports.
        assertTrue(Data.stored("ads/track").toString(), Data.stored("ads/track").toString().contains("TESTDEVICE01"));
    }

    @Test
    public void splashCountdownClosesTheAdWhenItRunsOut() throws Exception {
        Activity activity = startSdk();
        HSSplashView splash = HSSdk.newSplash(activity, "K8EAGE8G6GM0");
        Recorder listener = new Recorder();
        splash.setADListener(listener);
        activity.setContentView((View) splash);
        splash.show(params());
        waitFor(() -> listener.events.contains("show"));

        // Advances the looper's simulated clock by six seconds, which runs the countdown's delayed
        // steps without real waiting; the test expects the countdown to end and close the splash
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals("[load, show, closed]", listener.events.toString());
    }

    @Test
    public void aSpotWithoutAdFailsAndCloses() throws Exception {
        Activity activity = startSdk();
        HSSplashView splash = HSSdk.newSplash(activity, "NOADSPOT0000");
        Recorder listener = new Recorder();
        splash.setADListener(listener);
        activity.setContentView((View) splash);
        splash.show(params());
        // Waits for closed because it comes after fail.
        waitFor(() -> listener.events.contains("closed"));

        // A spot with no ad yields only the failure and the close, with neither load nor show.
        assertEquals("[fail 12003, closed]", listener.events.toString());
    }

    @Test
    public void interstitialLoadsThenShowsInItsDialog() throws Exception {
        Activity activity = startSdk();
        HSInsertAD insert = HSSdk.newInsert(activity, "YOUR_INSERT_AD_ID");
        List<String> events = new ArrayList<>();
        insert.setADListener(new InsertADListener() {
            @Override
            public void onLoad() {
                events.add("load");
            }

            @Override
            public void onShow() {
                events.add("show");
            }
        });
        // Only load is called here, so the check below expects load alone and no show.
        insert.load(params());
        waitFor(() -> events.contains("load"));
        assertEquals("[load]", events.toString());

        // show is called only once load has been recorded.
        insert.show();
        waitFor(() -> events.contains("show"));
        // The interstitial is itself a Dialog, so it counts as shown when that dialog is showing.
        assertTrue(((android.app.Dialog) insert).isShowing());
        assertEquals("INS000000001", insert.getTrailObj().getAdNumber());
    }
}
