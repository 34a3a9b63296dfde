/*
 * Runs the app's request classes against a local server that is started once before the tests,
 * then checks what each request left behind. Each test fires its request, and waitFor sleeps and
 * drains the Robolectric main looper until a condition holds or 60 seconds pass, so that responses
 * delivered on the main thread get to run. The first test reads the saved settings; the second
 * adds a route whose handler throws, then checks that only the failure listener fired and that it
 * carries result code -1.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.web.request.app.ConfigRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The app's own request path (CMSRequestBase on the shared Volley queue) against the server
 * stand-in: a start request's answer lands in the settings, and a server error reaches the
 * request's failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsRequestServerTest {

    /**
     * Runs once for the whole class, so the server is up before either test sends a request.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Ends as soon as done holds or 60 s have passed. On a timeout it returns quietly, and the
        // assertions that follow then fail.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            // Drains what is queued on the paused Robolectric main looper, so the listeners posted
            // there get to run between polls.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void clientConfigComesFromTheServerIntoTheSettings() throws Exception {
        new ConfigRequest(ContextManager.getAppContext()).request();

        // The answer is saved key by key on a background thread: wait for the last key.
        waitFor(() -> "http://share.example/".equals(AppSettingUtil.getInstant().readString(ConfigRequest.SP_SHARE_OFFICIAL)));
        // The comment above says the keys are saved one by one and the last key is waited for, so
        // these earlier values need no wait of their own.
        assertEquals(30, AppSettingUtil.getInstant().readInt(ConfigRequest.SP_WIFI_TIP));
        assertEquals(1, AppSettingUtil.getInstant().readInt(ConfigRequest.IS_USETTALK));
    }

    @Test
    public void serverErrorReachesTheFailurePath() throws Exception {
        // The handler throws instead of answering, so the request meets a server error rather than
        // a normal response.
        LocalServer.start().routes().on("/v1/test/broken", ex -> {
            throw new IllegalStateException("broken handler");
        });
        AtomicReference<HSCMSString> failure = new AtomicReference<>();
        AtomicReference<HSCMSString> success = new AtomicReference<>();
        new CMSRequestBase<HSCMSString>(ContextManager.getAppContext(), "/test/broken").post(HSCMSString.class,
                new CMSRequestBase.CMSRequestListener<HSCMSString>() {
                    @Override
                    public void onReponseSuccess(HSCMSString response) {
                        success.set(response);
                    }

                    @Override
                    public void onReponseFailure(HSCMSString response) {
                        failure.set(response);
                    }
                });

        // Stops on either callback, so a wrong success ends the wait at once and is caught by
        // assertNull rather than by a 60 s timeout.
        waitFor(() -> failure.get() != null || success.get() != null);
        assertNull(success.get());
        assertNotNull(failure.get());
        assertEquals(-1, failure.get().getResultCode());
    }
}
