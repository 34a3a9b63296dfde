/*
 * Robolectric tests for the game SDK's detail screen, opened the way a game list opens it:
 * ParseScheme turns the nfyg link into an intent, and a DownloadAppItem rides along as the
 * "group_info" extra, with its package URL pointing at the LocalServer stub. Each test sets up the
 * SDKs, opens the screen, and then polls through waitFor until the loading view is gone or the
 * retry shows. The download tests click the download button and wait for both the package file in
 * the cache dir and the button's switch to 安装. Only then does a second click hand the package to
 * the installer.
 */
package nfyg.hskj.hsgamesdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.fenvemex.hsbb.ad.DownloadHost;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import nfyg.hskj.hsgamesdk.R;
import nfyg.hskj.hsgamesdk.model.app.DownloadAppItem;
import nfyg.hskj.hsgamesdk.model.app.DownloadTaskState;
import nfyg.hskj.hsgamesdk.ui.widget.BtnDownloadUpdate;
import stubserver.LocalServer;

/**
 * The old game SDK's detail screen, opened by its nfyg link with the list's app (group_info): the
 * game server's details load, the download button downloads the package to the install step.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneAppInfoJobTest {
    /**
     * A fresh Robolectric application for each test, set in setUp and read by open and by the
     * cache-dir file checks.
     */
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Marking the protocol as accepted comes before initSDK, matching the application's start
        // on a run after the protocol was accepted.
        SharePreferenceManager.put(app, "isShowProtocol", true);
        DownloadHost.prepare(app);
        ThirdSdkUtil.initSDK(app);
    }

    /**
     * Waits at most 60 seconds, checking every 25 ms and draining the main looper each time so
     * posted callbacks run. It returns quietly on timeout, so each caller asserts the same
     * condition afterwards to fail with a clear message.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen opened by its link with the app that a game list hands it. */
    private PhoneAppInfoActivity open(int appId, String name) throws Exception {
        // Builds the intent through the same link parser the app uses, so the test also checks
        // that the link resolves to PhoneAppInfoActivity.
        Intent intent = ParseScheme.getInstance().parseNfygScheme(app,
                "nfyg://1/nfyg.hskj.hsgamesdk.activity.PhoneAppInfoActivity");
        DownloadAppItem item = new DownloadAppItem();
        item.appId = appId;
        item.name = name;
        item.packageName = "com.example.metrorunner";
        item.versionCode = 1;
        // As the lists get it from the game server: the package at this machine's address.
        item.downloadUrl = "http://127.0.0.1:" + LocalServer.start().port() + "/games/res/metro-runner.apk";
        intent.putExtra("group_info", item);
        return Robolectric.buildActivity(PhoneAppInfoActivity.class, intent).setup().get();
    }

    @Test
    public void aGameOpensInItsScreenAndItsPackageDownloadsToTheInstallStep() throws Exception {
        PhoneAppInfoActivity screen = open(9001, "Metro Runner");
        assertEquals("Metro Runner", ((TextView) screen.findViewById(R.id.actionbar_title)).getText().toString());
        View loading = screen.findViewById(R.id.cs_loading);
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());

        TextView button = screen.findViewById(R.id.app_download_btn);
        assertEquals("下载", button.getText().toString());
        button.performClick();
        // The test expects the download in the cache dir under the URL's last path segment.
        File apk = new File(app.getCacheDir(), "metro-runner.apk");
        waitFor(() -> apk.exists() && "安装".contentEquals(button.getText()));
        assertEquals("安装", button.getText().toString());

        // Clears earlier started activities so the next one read is the one this click starts.
        shadowOf(app).clearNextStartedActivities();
        button.performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        screen.findViewById(R.id.return_icon_frame).performClick();
        assertTrue(screen.isFinishing());
    }

    /** With an older version installed the button offers the update, and it follows the update's download. */
    @Test
    public void anOlderInstalledVersionUpdatesToTheInstallStep() throws Exception {
        // Installs the same package with versionCode 0, below the item's 1, so the button offers
        // 更新 instead of 下载.
        PackageInfo older = new PackageInfo();
        older.packageName = "com.example.metrorunner";
        older.versionCode = 0;
        shadowOf(app.getPackageManager()).installPackage(older);
        PhoneAppInfoActivity screen = open(9001, "Metro Runner");
        View loading = screen.findViewById(R.id.cs_loading);
        waitFor(() -> loading.getVisibility() == View.GONE);

        TextView button = screen.findViewById(R.id.app_download_btn);
        assertEquals("更新", button.getText().toString());
        button.performClick();
        File apk = new File(app.getCacheDir(), "metro-runner.apk");
        waitFor(() -> apk.exists() && "安装".contentEquals(button.getText()));
        assertEquals("安装", button.getText().toString());
    }

    /** Another download button, as a list shows one for each app, leaves this one following its download. */
    @Test
    public void aSecondDownloadButtonLeavesTheFirstFollowingItsDownload() throws Exception {
        PhoneAppInfoActivity screen = open(9001, "Metro Runner");
        View loading = screen.findViewById(R.id.cs_loading);
        waitFor(() -> loading.getVisibility() == View.GONE);
        // A second button is bound to a different package and URL. The first button must still
        // reach 安装 for its own package afterwards.
        DownloadTaskState other = new DownloadTaskState();
        other.packageName = "com.example.stationpuzzle";
        other.downloadUrl = "http://127.0.0.1:" + LocalServer.start().port() + "/games/res/puzzle.html";
        new BtnDownloadUpdate(screen).setTaskState(other, 0, true);

        TextView button = screen.findViewById(R.id.app_download_btn);
        button.performClick();
        File apk = new File(app.getCacheDir(), "metro-runner.apk");
        waitFor(() -> apk.exists() && "安装".contentEquals(button.getText()));
        assertEquals("安装", button.getText().toString());
    }

    @Test
    public void anAppTheServerDoesNotKnowShowsTheRetry() throws Exception {
        // 9999 is an app id the stub server has no details for, so loading fails and the loading
        // view stays visible with its retry text.
        PhoneAppInfoActivity screen = open(9999, "Gone Game");
        View loading = screen.findViewById(R.id.cs_loading);
        TextView retry = findText((android.view.ViewGroup) loading, app.getString(R.string.hsgame_load_error_retry));
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
    }

    /**
     * Searches only the direct children of the group, not deeper levels. It throws AssertionError
     * when no TextView has exactly this text.
     */
    private static TextView findText(android.view.ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        throw new AssertionError("no " + text);
    }
}
