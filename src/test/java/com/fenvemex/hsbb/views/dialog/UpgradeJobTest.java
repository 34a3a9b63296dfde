/*
 * Drives the update check through the main screen, the settings screen and the downloads screen,
 * with LocalServer answering the version request. offers collects every UpgradeAppDialog that
 * Robolectric has recorded as shown, so its size is a running count of how often an update was
 * offered within a test. checking reads the dialog's private static sReqDoing flag by reflection
 * to tell when a request has finished. MineStart supplies the main activity, the menu taps and the
 * waits.
 */
package com.fenvemex.hsbb.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.ad.DownloadHost;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.download.DownloadActivity;
import com.fenvemex.hsbb.views.mine.MineStart;
import com.fenvemex.hsbb.views.mine.SettingActivity;
import com.fenvemex.hsbb.views.wifi.AppStart;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.LocalServer;

/**
 * Jobs: the update check of the main screen's start offers the server's newer version, once a
 * day, and stays quiet when the app is the newest; the package it offers downloads to its file and
 * the install step, and is listed in the side menu's downloads, where it can be cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before the first main screen asks for a version.
        LocalServer.start();
    }

    @Test
    public void aNewerVersionIsOfferedAtTheStartOnceADayAndTheSettingsOfferItAgain() throws Exception {
        // Building the main screen is what starts the check, so nothing is tapped before the first
        // offer appears.
        HSMainActivity main = MineStart.main();
        MineStart.waitFor(() -> offers().size() == 1);
        UpgradeAppDialog offer = offers().get(0);
        assertTrue(offer.isShowing());
        // titled as the offer of a new version, above its notes
        assertEquals("发现新版本", ((TextView) ((ViewGroup) offer.findViewById(R.id.btn_close).getParent()).getChildAt(0)).getText().toString());
        // The served notes are shown one per line, joined with a newline.
        assertEquals("Faster news\nNew metro map", ((TextView) offer.findViewById(R.id.tv_desc)).getText().toString());
        offer.findViewById(R.id.btn_close).performClick();
        assertFalse(offer.isShowing());

        // the next start of the same day asks again and stays quiet
        Robolectric.buildActivity(HSMainActivity.class, new Intent(MineStart.app(), HSMainActivity.class)).setup();
        MineStart.idle();
        MineStart.waitFor(() -> !checking());
        assertFalse(checking());
        assertEquals(1, offers().size());

        // asked in the settings, the offer shows whatever the day
        SettingActivity settings = MineStart.tapMenu(main, R.id.img_setting, SettingActivity.class);
        // The settings' check ignores the daily limit, so a second dialog joins the shown list.
        settings.findViewById(R.id.check_update_app_layout).performClick();
        MineStart.waitFor(() -> offers().size() == 2);
        assertTrue(offers().get(1).isShowing());
    }

    @Test
    public void theNewestAppStaysQuietAndTheSettingsSaySo() throws Exception {
        // Sets the installed version code to 700 before the main screen is built, so both this
        // start's check and the settings' check treat the app as current.
        PackageInfo app = shadowOf(MineStart.app().getPackageManager()).getInternalMutablePackageInfo(MineStart.app().getPackageName());
        app.setLongVersionCode(700);
        HSMainActivity main = MineStart.main();
        // Lets the start's request finish first, so the settings' check is not met by the guard of
        // a request still running.
        MineStart.waitFor(() -> !checking());
        SettingActivity settings = MineStart.tapMenu(main, R.id.img_setting, SettingActivity.class);
        settings.findViewById(R.id.check_update_app_layout).performClick();
        String newest = main.getString(R.string.toast_last_version);
        // The toast is the only sign that the check found no update; its text is read from
        // R.string.toast_last_version so the test follows the resource.
        MineStart.waitFor(() -> ShadowToast.showedToast(newest));
        assertTrue(ShadowToast.showedToast(newest));
        assertTrue(offers().isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOfferedPackageDownloadsToTheInstallStepAndIsListedInTheDownloadsUntilCleared() throws Exception {
        HSMainActivity main = MineStart.main();
        // The downloader is readied for the app before the offer's download button is tapped.
        DownloadHost.prepare(MineStart.app());
        MineStart.waitFor(() -> offers().size() == 1);
        AppStart.tapShown(offers().get(0).findViewById(R.id.btn_download));
        assertTrue("the download's progress is shown", offers().get(0).findViewById(R.id.progress).isShown());
        // The download counts as done once a fragment tagged showDownloadComplete is added; the
        // package then lies under FileDownloader's default save root.
        MineStart.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("showDownloadComplete") != null);
        assertTrue(new File(FileDownloadUtils.getDefaultSaveRootPath(), "hs-7.0.0.apk").isFile());
        // The install step: the downloaded package is handed to the installer.
        shadowOf(MineStart.app()).clearNextStartedActivities();
        Fragment done = main.getSupportFragmentManager().findFragmentByTag("showDownloadComplete");
        // The confirm button's id comes from the common module's R class, not this app's.
        done.getView().findViewById(com.fenvemex.hsbb.common.R.id.txt_confirm).performClick();
        Intent install = shadowOf(MineStart.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("hs-7.0.0.apk"));
        offers().get(0).findViewById(R.id.btn_close).performClick();

        DownloadActivity downloads = MineStart.tapMenu(main, R.id.layout_download_manager, DownloadActivity.class);
        RecyclerView list = downloads.findViewById(R.id.list_download);
        assertEquals(View.VISIBLE, list.getVisibility());
        // As shown: the row spans the list, with its state, and its install button is filled
        // behind its white label.
        View shown = list.getChildAt(0);
        // The row's width is taken as the downloads screen laid it out, before the list is laid
        // out again below.
        assertEquals(list.getWidth(), shown.getWidth());
        assertTrue(shown.findViewById(R.id.item_speed).getWidth() > 0);
        View state = shown.findViewById(R.id.item_status);
        // Draws the status view into a bitmap and samples pixel (3, 3) near its corner; alpha
        // above zero means a fill is painted there, not only the label.
        Bitmap button = Bitmap.createBitmap(state.getWidth(), state.getHeight(), Bitmap.Config.ARGB_8888);
        state.draw(new Canvas(button));
        assertTrue(Color.alpha(button.getPixel(3, 3)) > 0);
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1080 by 1920 layout that follows makes
        // the list bind its rows so the name can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Only the package downloaded above is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("7.0.0", ((TextView) row.findViewById(R.id.item_name)).getText().toString());

        row.findViewById(R.id.item_clear).performClick();
        // Clearing first asks for confirmation; idling lets that dialog show before it is read as
        // the latest dialog.
        MineStart.idle();
        // The question stands above its buttons.
        Dialog ask = ShadowDialog.getLatestDialog();
        int[] question = new int[2];
        int[] confirm = new int[2];
        ask.findViewById(R.id.text_content).getLocationInWindow(question);
        ask.findViewById(R.id.text_confirm).getLocationInWindow(confirm);
        // The question's bottom (its top plus its height) must not pass the confirm button's top;
        // confirm[1] > 0 rules out a dialog that was never laid out.
        assertTrue(confirm[1] > 0 && question[1] + ask.findViewById(R.id.text_content).getHeight() <= confirm[1]);
        ask.findViewById(R.id.text_confirm).performClick();
        MineStart.idle();
        // After confirming, the list hides and the empty state shows; opening the downloads again
        // checks that the clearing outlasts this screen.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.layout_no_download).getVisibility());
        DownloadActivity again = MineStart.tapMenu(main, R.id.layout_download_manager, DownloadActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_no_download).getVisibility());
    }

    private static List<UpgradeAppDialog> offers() {
        List<UpgradeAppDialog> offers = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpgradeAppDialog) {
                offers.add((UpgradeAppDialog) dialog);
            }
        }
        return offers;
    }

    /** Whether the check's request is still on its way (the dialog's own guard). */
    private static boolean checking() {
        try {
            // The field is static, so it is read with a null receiver; a missing or renamed field
            // fails the test as an AssertionError instead of reading as false.
            Field doing = UpgradeAppDialog.class.getDeclaredField("sReqDoing");
            doing.setAccessible(true);
            return doing.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
