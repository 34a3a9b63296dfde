package com.fenvemex.hsbb;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.fenvemex.hsbb.common.base.AppStateManager;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.hsbb.views.HSMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the program under Robolectric as Android would, the application first,
 * then the launcher, following each screen that a screen opens, and saves a PNG of every screen
 * (and dialog) it reaches in target/screens/. Where a screen waits for the person (the guide, the
 * privacy protocol and its dialog) it taps on as a person going on would. Then the person leaves
 * the app and opens it again: a later run, which it follows too (the splash ad, the main screen).
 *
 * <pre>
 * mvn -q test -Dtest=AppLauncher -Dhs.server=local
 * mvn -q test -Dtest=AppLauncher -Dhs.server=local -Dscreen=com.fenvemex.hsbb.views.HSMainActivity -Dextras=PNUrl=nfyg://1/com.fenvemex.hsbb.views.podcast.PodcastActivity
 * </pre>
 * -Dscreen opens that screen on a later run (the protocol accepted, the guide seen, the SDKs set up)
 * with the extras of -Dextras (k=v,k2=v2; a value is a String unless the key says k:int=, k:long=,
 * k:boolean=), as an Intent does. -Dsteps bounds the screens followed (10).
 * Its name keeps it out of Surefire's default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private static final File SCREENS = new File("target/screens");

    private int shots;

    @BeforeClass
    public static void startServer() throws IOException {
        LocalServer.startIfSet();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The person allows what the app asks for.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
        HostServices.bindDownloadService(app);
        SCREENS.mkdirs();
        if (!System.getProperty("screen", "").isEmpty()) {
            // A later run: the first run left the protocol accepted and the guide seen, and the
            // application's start then sets the SDKs up.
            SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
            SharePreferenceManager.put(app, "isShowProtocol", true);
            ThirdSdkUtil.initSDK(app);
            // The launcher marks the start as a normal one, which the old base screens check.
            AppStateManager.setSystemRestarted(false);
        }
        List<ActivityController<? extends Activity>> opened = follow(app, firstIntent(app));
        if (System.getProperty("screen", "").isEmpty()) {
            // The person leaves the app (its screens close), the system ends its process (whose
            // statics go with it) and the person opens the app again: a later run, the splash ad.
            for (ActivityController<? extends Activity> controller : opened) {
                controller.pause().stop().destroy();
            }
            HSMainActivity.Companion.setMCurrentFragment(null);
            System.out.println("later run");
            follow(app, firstIntent(app));
        }
        System.out.println("screens: " + shots + " in " + SCREENS.getAbsolutePath());
    }

    /** Follows the screens from intent on, as Android opens them; returns the screens it opened. */
    private List<ActivityController<? extends Activity>> follow(Application app, Intent intent) throws Exception {
        int steps = Integer.getInteger("steps", 10);
        List<ActivityController<? extends Activity>> opened = new ArrayList<>();
        Map<String, ActivityController<? extends Activity>> running = new HashMap<>();
        for (int step = 0; intent != null && step < steps; step++) {
            String name = intent.getComponent().getClassName();
            System.out.println("start: " + name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(name).asSubclass(Activity.class), intent).setup();
            Activity activity = controller.get();
            opened.add(controller);
            if (launchMode(app, name) != ActivityInfo.LAUNCH_MULTIPLE) {
                running.put(name, controller);
            }
            View ad = find(activity, "ad_layout");
            if (!activity.isFinishing() && ad instanceof ViewGroup) {
                // The splash ad comes from the ad server: its picture shows before its countdown runs.
                waitForPicture((ViewGroup) ad);
                shot(activity.getWindow(), activity.getClass().getSimpleName() + "-ad");
            }
            settle();
            shot(activity.getWindow(), activity.getClass().getSimpleName());
            Intent next = next(app, running);
            if (next == null) {
                goOn(activity);
                next = next(app, running);
            }
            intent = next;
        }
        return opened;
    }

    /** Waits (the looper's clock stands still) until a picture shows in the view. */
    private static void waitForPicture(ViewGroup view) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !hasPicture(view) && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean hasPicture(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasPicture(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The next screen that was started. A start of a singleTop/singleTask screen that runs already
     * goes to its onNewIntent, as Android delivers it, and opens no new screen.
     */
    private static Intent next(Application app, Map<String, ActivityController<? extends Activity>> running) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null && next.getComponent() != null
                && running.containsKey(next.getComponent().getClassName())) {
            running.get(next.getComponent().getClassName()).newIntent(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    private static int launchMode(Application app, String name) throws PackageManager.NameNotFoundException {
        return app.getPackageManager().getActivityInfo(new ComponentName(app, name), 0).launchMode;
    }

    /** The launcher's intent, or the one that -Dscreen and -Dextras describe. */
    private static Intent firstIntent(Application app) {
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        Intent intent = new Intent().setClassName(app, screen);
        String extras = System.getProperty("extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":boolean")) {
                intent.putExtra(key.substring(0, key.length() - 8), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    /** Where a screen waits for the person, goes on as the person would. */
    private void goOn(Activity activity) throws IOException {
        View go = find(activity, "btn_go");
        View pager = find(activity, "image_guide");
        if (go != null && pager instanceof ViewPager) {
            PagerAdapter adapter = ((ViewPager) pager).getAdapter();
            for (int page = 1; adapter != null && page < adapter.getCount(); page++) {
                ((ViewPager) pager).setCurrentItem(page, false);
                settle();
                shot(activity.getWindow(), activity.getClass().getSimpleName() + "-" + (page + 1));
            }
            go.performClick();
            settle();
            return;
        }
        View agree = find(activity, "btn_agree");
        if (agree != null) {
            agree.performClick();
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                shot(dialog.getWindow(), activity.getClass().getSimpleName() + "-dialog");
                View know = dialog.findViewById(id(activity, "btn_know"));
                if (know != null) {
                    know.performClick();
                    settle();
                }
            }
        }
    }

    private static View find(Activity activity, String idName) {
        int id = id(activity, idName);
        return id == 0 ? null : activity.findViewById(id);
    }

    private static int id(Activity activity, String idName) {
        return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    }

    /** Lets the main looper run what is due in the next seconds (timers of the splash screen, ...). */
    private static void settle() {
        for (int i = 0; i < 24; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private void shot(Window window, String name) throws IOException {
        View decor = window.getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width == 0 || height == 0) {
            width = decor.getResources().getDisplayMetrics().widthPixels;
            height = decor.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
            width = decor.getMeasuredWidth();
            height = decor.getMeasuredHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + shots + ": " + name + " -> " + file.getPath());
    }
}
