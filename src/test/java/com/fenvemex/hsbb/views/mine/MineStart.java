package com.fenvemex.hsbb.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.fenvemex.hsbb.HostServices;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.databinding.ActivityRegisterBinding;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.login.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.handlers.ChatMineHandlers;

/**
 * The way to the mine part's screens as a person goes: the main screen after the launcher, the
 * mine tab's side menu, and the login screen that a logged-out tap on a member entry opens.
 */
public final class MineStart {
    private MineStart() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen as the launcher opens it on a later run (guide and protocol seen). */
    public static HSMainActivity main() {
        Application app = app();
        // Each test is a new application: nothing of the previous test's start may stay.
        Utils.init(app);
        HSMainActivity.Companion.setMCurrentFragment(null);
        SharePreferenceManager.put(app, "guid_code", AppUtils.getAppVersionCode());
        SharePreferenceManager.put(app, "isShowProtocol", true);
        // A later run: the protocol was accepted before, so the application's start sets up the SDKs.
        ThirdSdkUtil.initSDK(app);
        HostServices.bindDownloadService(app);
        HSMainActivity main = Robolectric.buildActivity(HSMainActivity.class, new Intent(app, HSMainActivity.class)).setup().get();
        idle();
        return main;
    }

    /** The mine tab, then its menu button: the side menu opens. */
    public static void openMenu(HSMainActivity main) {
        main.findViewById(R.id.main_btn_user_layout).performClick();
        idle();
        ArrayList<View> menu = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(menu, main.getString(R.string.mine_menu),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        menu.get(0).performClick();
        idle();
    }

    /** Taps the side menu's entry and returns the screen that it starts, created and shown. */
    public static <T extends Activity> T tapMenu(HSMainActivity main, int entry, Class<T> expected) {
        openMenu(main);
        main.findViewById(entry).performClick();
        idle();
        return started(expected);
    }

    public static <T extends Activity> T started(Class<T> expected) {
        idle();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    /**
     * Logs in as a person does: a member entry of the side menu, tapped logged out, opens the
     * login screen; the phone number, the code that the server sent to it, and the login button.
     */
    public static void logIn(HSMainActivity main, int memberEntry, String mobile) throws InterruptedException {
        RegisterActivity login = tapMenu(main, memberEntry, RegisterActivity.class);
        ActivityRegisterBinding screen = login.binding;
        screen.registerPhoneNumber.setText(mobile);
        screen.fetchVerifyCode.performClick();
        waitFor(() -> ChatMineHandlers.sentCode(mobile) != null);
        assertNotNull("code sent; tip: " + screen.txtTipRegister.getText(), ChatMineHandlers.sentCode(mobile));
        screen.inputVerifyCode.setText(ChatMineHandlers.sentCode(mobile));
        screen.btnNext.performClick();
        waitFor(() -> AccountManager.getInstance().isLogin());
        assertTrue("logged in", AccountManager.getInstance().isLogin());
        assertEquals(mobile, AccountManager.getInstance().getPhone());
        shadowOf(app()).clearNextStartedActivities();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
