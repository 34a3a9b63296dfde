package com.fenvemex.hsbb.views.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.bean.CommonParams;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.views.wifi.diagnose.DiagnoseResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.LocalServer;

/**
 * Job 5: the speed test and the Wi-Fi diagnosis (NetworkExperienceActivity, opened from the Wi-Fi
 * tab's tool menu) run against the portal stand-in on this machine and show their results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkExperienceJobTest {
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void start() {
        app = CommonStart.start();
        ConnectSDK.getInstance().onInitialSDK(app, new CommonParams.Builder("id", "key").channel("test").build());
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("MyWifi_Metro");
        shadowOf(info).setBSSID("02:00:00:00:01:03");
        shadowOf(info).setRssi(-60);
        shadowOf(wm).setConnectionInfo(info);
        shadowOf(wm).setScanResults(new java.util.ArrayList<>()); // no other network around
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** No logged-in user is left for the next test, in this class or another. */
    @After
    public void logOut() throws Exception {
        Field user = AccountManager.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(AccountManager.getInstance(), null);
    }

    /** Waits for the worker threads while the main looper's clock moves on (delayed steps). */
    static void waitLong(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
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
        assertTrue(!activity.findViewById(R.id.btn_go_internet).isEnabled());

        String prefix = app.getString(R.string.speed_as_real_wifi_speed).split("%")[0];
        waitLong(() -> status.getText().toString().startsWith(prefix) && !status.getText().toString().equals(prefix));
        String shown = status.getText().toString();
        assertTrue(shown, shown.startsWith(prefix) && shown.matches(".*\\d+.*"));
        assertTrue(activity.findViewById(R.id.btn_go_internet).isEnabled());
    }

    @Test
    public void diagnosisChecksTheNetworkAndOpensItsResult() throws Exception {
        User user = new User();
        user.setMobile("13800138000");
        user.setUserId("u7");
        user.setNickName("乘客");
        AccountManager.getInstance().init(app);
        AccountManager.getInstance().updateUser(user, false);
        NetworkExperienceActivity activity = Robolectric.buildActivity(NetworkExperienceActivity.class,
                new Intent(app, NetworkExperienceActivity.class).putExtra("wifiStatus", 2)).setup().get();
        activity.findViewById(R.id.lin_network_diagnosis_tab).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_wifi_diagnose).getVisibility());

        View results = activity.findViewById(R.id.btn_results);
        waitLong(() -> results.getVisibility() == View.VISIBLE);
        assertEquals("100%", ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());
        results.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiagnoseResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the portal answered, so the net is reachable", next.getBooleanExtra("isConnect", false));
        assertTrue(next.getDoubleExtra("net_dealy", 999) < 900);
    }

    @Test
    public void diagnosisWithoutLoginShowsNothingAndAsksForALogin() throws Exception {
        AccountManager.getInstance().init(app);
        logOut();
        NetworkExperienceActivity activity = Robolectric.buildActivity(NetworkExperienceActivity.class,
                new Intent(app, NetworkExperienceActivity.class).putExtra("wifiStatus", 2)).setup().get();
        activity.findViewById(R.id.lin_network_diagnosis_tab).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_wifi_diagnose).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_wifi_speed).getVisibility());
    }
}
