package com.fenvemex.nfygframework.httpapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevelModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request.GetUserLevelInfoRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseCheckUpdateData;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.request.CheckUpdateRequest;
import com.fenvemex.nfygframework.statistics.api.module.nfyg.api.SelfOpenNetStepRequest1;
import com.fenvemex.nfygframework.statistics.api.module.nfyg.api.SelfStaticsResponseModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.LocalServer;

/**
 * The old metro Wi-Fi API (BaseRequest on BaseWebService) against the server stand-in, as
 * BaseSlideActivity.showUpgradeDialog asks for the user's level: the header's sequence number comes
 * back, the data is parsed, and a header error reaches the listener as its text; the old update
 * check is offered the newer build; the old statistics events go out over https.
 */
@RunWith(RobolectricTestRunner.class)
public class OldApiRoundTripTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    /**
     * Sends the level query for the given session and waits for its answer. A timeout does not
     * fail here; it leaves both references null, so the caller's assertions fail instead.
     */
    private static void request(String session, AtomicReference<UserLevelModel> result, AtomicReference<String> error)
            throws InterruptedException {
        new GetUserLevelInfoRequest(RuntimeEnvironment.getApplication()).request(new OnResponseListener3<UserLevelModel>() {
            @Override
            public void onResponse(UserLevelModel model) {
                result.set(model);
            }

            @Override
            public void onError(String message) {
                error.set(message);
            }
        }, session);
        // The sleep gives the request's worker and the server time to answer; idle runs whatever
        // callbacks the request posted to the main looper.
        for (long end = System.currentTimeMillis() + 60_000; result.get() == null && error.get() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void levelOfTheSessionsUserComesBack() throws Exception {
        AtomicReference<UserLevelModel> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        request("u1001", result, error);

        assertNull(error.get());
        assertEquals(99, result.get().getCode());
        assertEquals(3, result.get().getUserLevel().getLevel());
        assertEquals(1, result.get().getUserLevel().getIsUpgrade());
        assertEquals(50, result.get().getUserLevel().getUserLevelDetail().getAddscore());
    }

    /** The old update check (checkupdata.CheckUpdata asks it so): a newer build is offered. */
    @Test
    public void updateCheckOffersTheNewerVersion() throws Exception {
        AtomicReference<ResponseCheckUpdateData> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        // Same wait as in the helper, inline, with an empty string as the request's argument.
        new CheckUpdateRequest(RuntimeEnvironment.getApplication()).request(new OnResponseListener3<ResponseCheckUpdateData>() {
            @Override
            public void onResponse(ResponseCheckUpdateData data) {
                result.set(data);
            }

            @Override
            public void onError(String message) {
                error.set(message);
            }
        }, "");
        for (long end = System.currentTimeMillis() + 60_000; result.get() == null && error.get() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(error.get());
        // Here the code is compared as the string "99", while the level model's code is compared
        // as an int.
        assertEquals("99", result.get().getCode());
        assertEquals("3.2.0", result.get().getvCode());
    }

    /** An old statistics event (NfygStatModuleImpl sends each so), with the device's MAC, goes over https. */
    @Test
    public void statisticsEventIsSentOverHttps() {
        AtomicReference<String> sent = new AtomicReference<>();
        // The anonymous subclass reads the inherited api field right after super.request builds
        // it. The address is set on this thread before request returns, so no wait is needed.
        new SelfOpenNetStepRequest1(RuntimeEnvironment.getApplication()) {
            @Override
            public void request(OnResponseListener2<SelfStaticsResponseModel> listener, String... args) {
                super.request(listener, args);
                sent.set(api);
            }
        }.request(new OnResponseListener2<SelfStaticsResponseModel>() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onResponse(SelfStaticsResponseModel model) {
            }
        }, "open wifi");

        // The event name "open wifi" must appear form-encoded, with the space as '+'. Only the
        // prefix is checked; the parameters after the '&' are not.
        assertTrue(sent.get(), sent.get().startsWith("https://log.sh.example/weba/taevent/?name=open+wifi&"));
    }

    @Test
    public void headerErrorReachesTheListenerAsText() throws Exception {
        AtomicReference<UserLevelModel> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        request("", result, error);

        assertNull(result.get());
        assertEquals("参数错误", error.get());
    }
}
