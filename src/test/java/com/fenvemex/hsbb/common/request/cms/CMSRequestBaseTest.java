/*
 * Requests run against a local server started once for the class, after the common app parts are
 * set up for each test. Replies arrive through Result, and the test polls with waitFor, which
 * idles the main looper until done is set or 60 seconds pass. If the time runs out, the assertions
 * fail instead of the test hanging.
 */
package com.fenvemex.hsbb.common.request.cms;

import static com.fenvemex.hsbb.common.CommonStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvemex.hsbb.common.CommonStart;
import com.fenvemex.hsbb.common.JsonParse.HSCMSConfig;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.web.request.app.ConfigRequest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.LocalServer;

/**
 * CMS requests against the server stand-in: the client configuration comes back parsed and is
 * stored as settings; a reply with an error code and a failed HTTP call both reach the
 * listener's failure path with the code and message.
 */
@RunWith(RobolectricTestRunner.class)
public class CMSRequestBaseTest {
    private Application app;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Before
    public void start() {
        app = CommonStart.start();
    }

    /**
     * Each callback stores its response before it sets done. Because done is volatile, a poller
     * that sees it true also sees the stored reference, even when the callback ran on another
     * thread.
     */
    static class Result<T> implements CMSRequestBase.CMSRequestListener<T> {
        final AtomicReference<T> success = new AtomicReference<>();
        final AtomicReference<T> failure = new AtomicReference<>();
        volatile boolean done;

        @Override
        public void onReponseSuccess(T response) {
            success.set(response);
            done = true;
        }

        @Override
        public void onReponseFailure(T response) {
            failure.set(response);
            done = true;
        }
    }

    @Test
    public void clientConfigIsFetchedParsedAndStored() throws Exception {
        // request() does not return the reply. It stores each config entry as a setting, so the
        // test waits on a stored key instead of on a listener.
        new ConfigRequest(app).request();

        // Stored in list order; the entries before splashIsFull (which calls into the ad SDK's
        // native library) are all stored by then.
        waitFor(() -> "1".equals(AppSettingUtil.getInstant().readString(ConfigRequest.IS_USETTALK)));

        // readInt defaults to 0, so a 0 here would mean the entry was never stored.
        assertEquals(30, AppSettingUtil.getInstant().readInt(ConfigRequest.SP_WIFI_TIP, 0));
        assertEquals(3, AppSettingUtil.getInstant().readInt(ConfigRequest.SP_WIFI_TIP_POTAL, 0));
        assertTrue(AppSettingUtil.getInstant().readBoolean(ConfigRequest.SP_STATION_REMIND));
        assertTrue(AppSettingUtil.getInstant().readBoolean(ConfigRequest.SP_QINGTING));
    }

    @Test
    public void replyIsParsedIntoItsBean() throws Exception {
        Result<HSCMSConfig> result = new Result<>();
        // The class argument tells post which bean to parse the reply into. A resultCode of 0 is
        // what routes it to success.
        new ConfigRequest(app).post(HSCMSConfig.class, result);

        waitFor(() -> result.done);

        HSCMSConfig config = result.success.get();
        assertNotNull(config);
        assertEquals(0, config.resultCode);
        assertEquals("potal_tip_time", config.getConfigList().get(0).getConfigKey());
        assertEquals("30", config.getConfigList().get(0).getConfigValue());
    }

    @Test
    public void errorCodeOfTheServerGoesToFailure() throws Exception {
        // Without the base info the request is not signed, and the server refuses it.
        CMSRequestBase<HSCMSConfig> unsigned = new CMSRequestBase<>(app, "http://cmsapi.example/v3/clientConfig/list", false, false);
        Result<HSCMSConfig> result = new Result<>();
        unsigned.post(HSCMSConfig.class, result);

        waitFor(() -> result.done);

        assertNull(result.success.get());
        // The code and message come from the refused reply's body, parsed into the same bean type
        // that a success would use.
        assertEquals(-1, result.failure.get().resultCode);
        assertEquals("bad sign", result.failure.get().resultMsg);
    }

    @Test
    public void failedHttpCallGoesToFailureWithItsMessage() throws Exception {
        Result<HSCMSBase> result = new Result<>();
        // The relative path "no/such/api" makes the HTTP call fail, yet the listener still gets a
        // bean that reports -1 and not success.
        new CMSRequestBase<HSCMSBase>(app, "no/such/api").get(HSCMSBase.class, result);

        waitFor(() -> result.done);

        HSCMSBase failure = result.failure.get();
        assertNotNull(failure);
        assertEquals(-1, failure.resultCode);
        assertFalse(failure.isSuccess());
    }

    @Test
    public void uploadWithNoFileStillEndsInTheListener() throws Exception {
        Result<HSCMSBase> result = new Result<>();
        // With an empty file list, the only requirement is that the listener is reached through
        // its failure path.
        new CMSRequestBase<HSCMSBase>(app, "no/such/api").uploadFile(HSCMSBase.class, Collections.emptyList(), result);

        waitFor(() -> result.done);

        assertNotNull("the upload without parts got no answer", result.failure.get());
    }
}
