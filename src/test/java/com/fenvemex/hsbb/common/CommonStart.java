package com.fenvemex.hsbb.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.request.WebRequestQueue;
import com.fenvemex.hsbb.common.utils.AppSettingCPImp;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The common part's share of the application start (HSApplicationLike.onCreate: settings, app
 * context, preferences, request queue), and waiting for what runs on the main looper.
 */
public final class CommonStart {
    private CommonStart() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        // Each test is a new process: utilcode must not keep the previous test's application.
        Utils.init(app);
        AppSettingUtil.init(app, new AppSettingCPImp());
        ContextManager.setAppContext(app);
        SharePreferenceManager.init(app);
        WebRequestQueue.init(app);
        DbManager.refresh();
        return app;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
