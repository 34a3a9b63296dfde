package com.fenvemex.hsbb.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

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
 * context, preferences, request queue), waiting for what runs on the main looper, and where a view
 * is drawn.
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

    /** The view's place in its window. */
    public static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
