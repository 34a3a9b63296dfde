package com.fenvemex.connectsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.fenvemex.connectsdk.bean.CommonParams;
import com.fenvemex.connectsdk.bean.LocationInfo;
import com.fenvemex.connectsdk.callback.ResultCode;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The metro Wi-Fi connect, through the SDK that the Wi-Fi tab drives: on the metro's
 * network (Robolectric's Wi-Fi shadow) the portal (the server stand-in) opens the net for a
 * registered phone and refuses another; off the metro network nothing is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectSDKTest {
    private Context context;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ConnectSDK.getInstance().onInitialSDK(context, new CommonParams.Builder("id", "key").channel("test").build());
        onWifi("MyWifi_Metro", "02:00:00:00:01:03", "02:aa:bb:cc:dd:01");
    }

    private void onWifi(String ssid, String bssid, String mac) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setMacAddress(mac);
        shadowOf(info).setRssi(-60);
        shadowOf(wm).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; ref.get() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", ref.get());
        return ref.get();
    }

    @Test
    public void openNet_registeredPhone_onMetroWifi_isOnline() throws Exception {
        assertEquals(ResultCode.NETWORK_STATE_CONNECT_WIFI, SDKTools.getInstance().getCurrNetworkState());
        AtomicReference<Integer> before = new AtomicReference<>();
        SDKTools.getInstance().getCurrNetworkState(before::set);
        assertEquals(ResultCode.NETWORK_METRO_NOT_CONNECT, (int) await(before));

        AtomicReference<Integer> code = new AtomicReference<>();
        ConnectSDK.getInstance().openNet("1", "13800138000", code::set);
        assertEquals(ResultCode.OPEN_NET_SUCCESS, (int) await(code));

        AtomicReference<Integer> after = new AtomicReference<>();
        SDKTools.getInstance().getCurrNetworkState(after::set);
        assertEquals(ResultCode.NETWORK_METRO_CONNECTING, (int) await(after));
    }

    @Test
    public void openNet_portalRefusesUnknownPhone() throws Exception {
        AtomicReference<Integer> code = new AtomicReference<>();
        ConnectSDK.getInstance().openNet("1", "13700000000", code::set);
        assertEquals(ResultCode.OPEN_NET_FAILED, (int) await(code));
    }

    @Test
    public void openNet_offMetroWifi_failsWithoutAsking() throws Exception {
        onWifi("HomeNet", "02:00:00:00:09:09", "02:aa:bb:cc:dd:02");
        AtomicReference<Integer> code = new AtomicReference<>();
        ConnectSDK.getInstance().openNet("1", "13800138000", code::set);
        assertEquals(ResultCode.WIFI_CHANNEL_FAILED, (int) await(code));
        AtomicReference<Integer> phone = new AtomicReference<>();
        ConnectSDK.getInstance().openNet("1", "", phone::set);
        assertEquals(ResultCode.PHONE_NUMBER_ERROE, (int) await(phone));
    }

    @Test
    public void locByILBS_findsTheStationOfTheAccessPoint() throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        ConnectSDK.getInstance().getLocByILBS((c, o) -> result.set(new Object[]{c, o}));
        Object[] answer = await(result);
        assertEquals(ResultCode.GET_POSITION_SUCCESS, answer[0]);
        assertEquals("大剧院", ((LocationInfo) answer[1]).infoname);
        assertEquals("0755", ((LocationInfo) answer[1]).getCitycode());
    }
}
