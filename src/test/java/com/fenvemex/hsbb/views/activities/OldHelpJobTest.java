package com.fenvemex.hsbb.views.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.HSLauncherActivity;
import com.fenvemex.hsbb.HostServices;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.hsbb.views.HSMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.LocalServer;

/**
 * The old help page (views.activities.HelpActivity on the old swipe-back base screen), opened by
 * its nfyg://1/ link from the main screen after the launcher: a section header opens its answer, and the open state
 * is kept for the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHelpJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void linkOpensHelpAndASectionOpensAndStaysOpen() {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        SharePreferenceManager.put(app, "isShowProtocol", true);
        // A later run: the protocol was accepted before, so the application's start sets up the SDKs.
        ThirdSdkUtil.initSDK(app);
        HostServices.bindDownloadService(app);
        // The launcher marks the start as a normal one (the old base screen checks it) and, with no
        // splash ad, goes on to the main screen after its longest wait.
        Robolectric.buildActivity(HSLauncherActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(HSMainActivity.class.getName(), toMain.getComponent().getClassName());
        HSMainActivity main = Robolectric.buildActivity(HSMainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(app).clearNextStartedActivities();

        ParseScheme.getInstance().parseUrl(main, "nfyg://1/com.fenvemex.hsbb.views.activities.HelpActivity", "");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class, started).setup();
        HelpActivity help = controller.get();
        View answer = help.findViewById(R.id.text_q3_content);
        int closed = answer.getVisibility();
        help.findViewById(R.id.display3_rl).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        controller.pause().stop().destroy();

        // The next visit reads the kept state: a tap now closes the section.
        HelpActivity again = Robolectric.buildActivity(HelpActivity.class, started).setup().get();
        again.findViewById(R.id.display3_rl).performClick();
        assertEquals(closed == View.VISIBLE ? View.GONE : closed, again.findViewById(R.id.text_q3_content).getVisibility());
    }
}
