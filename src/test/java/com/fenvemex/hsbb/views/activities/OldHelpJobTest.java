package com.fenvemex.hsbb.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.fenvemex.hsbb.HSLauncherActivity;
import com.fenvemex.hsbb.HostServices;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.common.web.CommonH5ActivityTest;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.LocalServer;

/**
 * The old help pages, opened after the launcher from the main screen by their nfyg://1/ links:
 * 使用帮助 (views.activities.HelpActivity, from the old 关于和帮助 screen) shows its eleven questions, and
 * a question's header opens and closes its answer; Help2Activity loads the help page, which the
 * server answers with the page the app ships.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHelpJobTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theHelpRowShowsElevenQuestionsAndAHeaderOpensAndClosesItsAnswer() {
        open(FeekbackAndHelpActivity.class).findViewById(R.id.help_layout).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, AppStart.next(app, HelpActivity.class)).setup().get();
        for (int n = 1; n <= 11; n++) {
            ViewGroup header = help.findViewById(help.getResources().getIdentifier("display" + n + "_rl", "id", app.getPackageName()));
            assertEquals(help.getString(help.getResources().getIdentifier("old_help_q" + n, "string", app.getPackageName())),
                    ((TextView) header.getChildAt(1)).getText().toString());
            assertNotNull(((ImageView) header.getChildAt(0)).getDrawable());
        }
        View answer = help.findViewById(R.id.text_q1_content);
        assertEquals(View.GONE, answer.getVisibility());

        AppStart.tapShown(help.findViewById(R.id.display2_rl));
        assertTrue(answer.isShown());
        assertEquals(help.getString(R.string.old_help_a2), ((TextView) answer).getText().toString());
        AppStart.tapShown(help.findViewById(R.id.display2_rl));
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void questionsLeftOpenAreStillOpenWhenTheHelpIsOpenedAgain() {
        Activity about = open(FeekbackAndHelpActivity.class);
        about.findViewById(R.id.help_layout).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, AppStart.next(app, HelpActivity.class)).setup().get();
        AppStart.tapShown(help.findViewById(R.id.display1_rl));
        AppStart.tapShown(help.findViewById(R.id.display2_rl));

        about.findViewById(R.id.help_layout).performClick();
        HelpActivity again = Robolectric.buildActivity(HelpActivity.class, AppStart.next(app, HelpActivity.class)).setup().get();
        View answer = again.findViewById(R.id.text_q1_content);
        assertTrue("the open answers show again", answer.isShown() && again.findViewById(R.id.image_net_flow).isShown());
        AppStart.tapShown(again.findViewById(R.id.display2_rl));
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void help2LoadsTheHelpPageThatTheServerAnswers() throws Exception {
        Help2Activity help = open(Help2Activity.class);
        String url = "http://help.example:8034/help.html";
        assertEquals(url, shadowOf((WebView) help.findViewById(R.id.help_browser)).getLastLoadedUrl());

        String html = CommonH5ActivityTest.body(help);
        try (InputStream shipped = help.getAssets().open("help_page/help.html")) {
            assertEquals(new String(shipped.readAllBytes(), StandardCharsets.UTF_8), html);
            assertTrue(html.contains(help.getString(R.string.old_help_q2)));
        }
    }

    /** The screen that its nfyg://1/ link opens from the main screen, on a later run after the launcher. */
    private <T extends Activity> T open(Class<T> screen) {
        // Each test is a new process: utilcode must not keep the previous test's application.
        Utils.init(app);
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
        HSMainActivity main = Robolectric.buildActivity(HSMainActivity.class, AppStart.next(app, HSMainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(app).clearNextStartedActivities();

        ParseScheme.getInstance().parseUrl(main, "nfyg://1/" + screen.getName(), "");
        return Robolectric.buildActivity(screen, AppStart.next(app, screen)).setup().get();
    }
}
