package com.fenvemex.hsbb.views.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.fenvemex.hsbb.HSLauncherActivity;
import com.fenvemex.hsbb.HostServices;
import com.fenvemex.hsbb.ProtocolActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.views.HSMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

import stubserver.Data;

/** The device, the user and the app's start as the Wi-Fi and metro job tests begin them. */
public final class AppStart {
    private AppStart() {
    }

    /** A device on the metro's Wi-Fi at the 大剧院 access point, with this network address. */
    public static Application onMetroWifi(String mac) {
        Application app = RuntimeEnvironment.getApplication();
        // Each test is a new process: utilcode must not keep the previous test's application.
        Utils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("MyWifi_Metro");
        shadowOf(info).setBSSID("02:00:00:00:01:03");
        shadowOf(info).setMacAddress(mac);
        shadowOf(info).setRssi(-60);
        shadowOf(wm).setConnectionInfo(info);
        shadowOf(wm).setScanResults(new ArrayList<>()); // no other network around
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HostServices.bindDownloadService(app);
        return app;
    }

    /** A user of this phone, registered at the server and logged in on an earlier run. */
    public static void loggedIn(Application app, String phone, String userId) {
        if (Data.byKey(Data.stored("chat-mine/users"), "userId", userId) == null) {
            JSONObject account = new JSONObject();
            account.put("userId", userId);
            account.put("mobile", phone);
            account.put("nickName", "乘客");
            account.put("level", 2);
            account.put("point", 120);
            account.put("sex", 1);
            Data.stored("chat-mine/users").add(account);
        }
        User user = new User();
        user.setMobile(phone);
        user.setUserId(userId);
        user.setNickName("乘客");
        user.setLevel(2);
        AccountManager.getInstance().init(app);
        AccountManager.getInstance().updateUser(user, false);
    }

    /** No logged-in user is left for the next test, in this class or another. */
    public static void logOut() throws Exception {
        Field user = AccountManager.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(AccountManager.getInstance(), null);
        untilTheMatchTipIsTyped();
    }

    /**
     * The video tab's no-match tip types itself from a thread of its own, posting each letter to the
     * screen for a few seconds: waits (10 s at most) until it has done, so that the letters left in the
     * queue go with this test and none reaches the next test's start.
     */
    public static void untilTheMatchTipIsTyped() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && Thread.getAllStackTraces().values().stream().anyMatch(stack -> java.util.Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith("com.fenvemex.hsbb.chat.ui.chatting.MatchingFragment"))); ) {
            Thread.sleep(50);
        }
    }

    /** A person's tap: on a view shown on the screen, through the window at its middle. */
    public static void tapShown(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        android.view.View window = view.getRootView();
        assertTrue("shown on the screen: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[1] + view.getHeight() / 2 < window.getHeight());
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent next(Application app, Class<?> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The launcher, the privacy protocol (agreeing starts the SDKs), then the main screen; what
     * the start opened on its way is taken off the list of started screens.
     */
    public static HSMainActivity start(Application app) {
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(HSLauncherActivity.class, launch).setup();
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, next(app, ProtocolActivity.class)).setup().get();
        protocol.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_know).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HSMainActivity main = Robolectric.buildActivity(HSMainActivity.class, next(app, HSMainActivity.class)).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen asks for itself again when it selects its first tab
        }
        return main;
    }
}
