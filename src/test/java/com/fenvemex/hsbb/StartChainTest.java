/*
 * Follows the app's start the way the manifest links its screens; Robolectric records each started
 * intent instead of opening it. Each step therefore builds the activity that next takes from the
 * recorded intents and checks its class. Before every test, setUp grants permissions and registers
 * the download service binding; the server starts once for the whole class. The first test walks
 * through the guide, the protocol and its dialog to the main screen, while the second presets the
 * stored flags of an earlier run.
 */
package com.fenvemex.hsbb;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.views.GuideActivity;
import com.fenvemex.hsbb.views.HSMainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start as the manifest joins it: application, launcher, guide, protocol, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Set again for every test in setUp.
     */
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The main screen binds the download service when it starts, so the binding must be
        // registered first.
        HostServices.bindDownloadService(app);
    }

    private Intent launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The message says what was missing when the manifest has no launcher.
        assertNotNull("the manifest names a launcher", launch);
        return launch;
    }

    private Intent next(Class<?> expected) {
        // Each call takes the oldest recorded start off the list, so calls have to match the order
        // in which the screens started them.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstRunShowsGuideThenProtocolThenMain() {
        // HSLauncherApplication loaded HSApplicationLike through Tinker, and its onCreate ran.
        assertTrue(app instanceof HSLauncherApplication);
        assertSame(app, ContextManager.getAppContext());

        HSLauncherActivity launcher = Robolectric.buildActivity(HSLauncherActivity.class, launch()).setup().get();
        // On a first run the launcher finishes itself once it has started the guide.
        assertTrue(launcher.isFinishing());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(GuideActivity.class)).setup().get();
        ViewPager pages = guide.findViewById(R.id.image_guide);
        // Jumps straight to the last guide page, without animation, before tapping go.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        guide.findViewById(R.id.btn_go).performClick();

        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, next(ProtocolActivity.class)).setup().get();
        protocol.findViewById(R.id.btn_agree).performClick();
        // Runs the tasks the agree click posted, so that the dialog is up.
        shadowOf(Looper.getMainLooper()).idle();
        // The privacy words come first, the button that closes them below.
        View words = ShadowDialog.getLatestDialog().findViewById(R.id.text_content);
        TextView know = ShadowDialog.getLatestDialog().findViewById(R.id.btn_know);
        int[] wordsAt = new int[2];
        int[] knowAt = new int[2];
        words.getLocationOnScreen(wordsAt);
        know.getLocationOnScreen(knowAt);
        // The button's top has to be at or below the bottom of the words, e.g. words at y=100 with
        // height 400 need the button at y=500 or lower.
        assertTrue(know.isShown() && know.getHeight() > 0 && knowAt[1] >= wordsAt[1] + words.getHeight());
        assertEquals("我知道了", know.getText().toString());
        know.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = next(HSMainActivity.class);
        // Agreeing stores isShowProtocol; false is what get returns when nothing was stored.
        assertEquals(Boolean.TRUE, SharePreferenceManager.get(app, "isShowProtocol", false));

        HSMainActivity mainActivity = Robolectric.buildActivity(HSMainActivity.class, main).setup().get();
        ViewPager tabs = mainActivity.findViewById(R.id.pager_fragment);
        // The main screen's pager holds five tabs.
        assertEquals(5, tabs.getAdapter().getCount());
    }

    @Test
    public void laterRunGoesStraightToMain() {
        // The current version code and an accepted protocol mark the guide and protocol as already
        // seen, so the launcher skips both.
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        SharePreferenceManager.put(app, "isShowProtocol", true);
        Robolectric.buildActivity(HSLauncherActivity.class, launch()).setup();
        // No splash ad comes: the launcher goes on after its longest wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // After eleven simulated seconds, the only recorded start has to be the main screen.
        next(HSMainActivity.class);
    }
}
